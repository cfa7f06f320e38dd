package com.jallevia.launcher.setting.pref;

import android.os.Bundle;
import android.preference.Preference;

import com.model.x.launcher.R;

/** Display settings; LauncherSetting starts it for result 1112 and restarts when it changed something. */
public class DisplayPreActivity extends BaseSettingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_display);
        mToolbar.setTitle(R.string.pref_display_title);
        // Any change answers RESULT_OK, so the settings offer to restart the launcher.
        Preference.OnPreferenceChangeListener changed = (preference, value) -> {
            setResult(RESULT_OK);
            return true;
        };
        for (String key : new String[] {"pref_night_mode_enable", "pref_night_mode_drawer", "pref_color_mode_auto",
                "pref_desktop_status_dark_icon"}) {
            findPreference(key).setOnPreferenceChangeListener(changed);
        }
    }
}
