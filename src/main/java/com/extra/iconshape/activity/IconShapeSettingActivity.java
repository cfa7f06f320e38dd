package com.extra.iconshape.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The icon shape setting screen. */
public class IconShapeSettingActivity extends AppCompatActivity {

}
