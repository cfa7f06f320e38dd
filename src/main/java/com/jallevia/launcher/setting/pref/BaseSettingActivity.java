package com.jallevia.launcher.setting.pref;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickListener2;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * Base of the preference screens: a toolbar above the preference list; mModel is the launcher
 * model ("launcher_model_normal", "launcher_model_s10", "launcher_model_ios").
 */
public class BaseSettingActivity extends AppCompatPreferenceActivity {
    public String mModel;
    public Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(SettingData.getNightModeEnable(this) ? R.style.SettingTheme_Night : R.style.SettingTheme);
        super.onCreate(savedInstanceState);
        this.mModel = SettingData.getLauncherModel(this);
        setContentView(R.layout.base_setting_activity);
        this.mToolbar = (Toolbar) findViewById(R.id.setting_toolbar);
        this.mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        this.mToolbar.setNavigationOnClickListener(new ActionClickListener2(this, ActionClickListener2.ACTION_GO_BACK));
    }
}
