package com.jallevia.launcher.guide;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.model.x.launcher.R;

import app.click.ActivityActionClickListener;

/** The first-run guide of quick settings: the theme choice page, then "done" back to the desktop. */
public class QuickSettingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_setting_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.quick_setting_page, new ThemeSelectFragment()).commit();
        }
        findViewById(R.id.quick_setting_done).setOnClickListener(new ActivityActionClickListener(this, 0));
    }
}
