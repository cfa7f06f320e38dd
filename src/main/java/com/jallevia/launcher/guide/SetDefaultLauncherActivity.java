package com.jallevia.launcher.guide;

import androidx.appcompat.app.AppCompatActivity;

/** The guide that asks to make the launcher the default home app. */
public class SetDefaultLauncherActivity extends AppCompatActivity {
}
