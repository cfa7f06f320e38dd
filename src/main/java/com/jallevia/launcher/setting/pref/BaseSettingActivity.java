package com.jallevia.launcher.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.appcompat.widget.Toolbar;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * Base of the preference screens: a toolbar above the preference list; mModel is the launcher
 * model ("launcher_model_normal", "launcher_model_s10", "launcher_model_ios").
 */
public class BaseSettingActivity extends PreferenceActivity {
    public String mModel;
    public Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SettingTheme);
        super.onCreate(savedInstanceState);
        this.mModel = SettingData.getLauncherModel(this);
        setContentView(R.layout.base_setting_activity);
        this.mToolbar = (Toolbar) findViewById(R.id.setting_toolbar);
        this.mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
