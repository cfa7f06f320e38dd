package com.welrovan.sidebar;

import androidx.appcompat.app.AppCompatActivity;

/** The eye protection (blue light filter) screen. */
public class EyeProtectionActivity extends AppCompatActivity {

}
