package com.jallevia.launcher.setting.pref;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the preference screens. */
public class AppCompatPreferenceActivity extends AppCompatActivity {

}
