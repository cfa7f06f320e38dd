/*
 * Handles clicks on LauncherSetting preferences according to mode. Modes 0 and 1 both pass the
 * held PreferenceScreen to initDialogActionBar. Any other mode copies the held checkbox's checked
 * state into SettingData as the search bar visibility. The click always returns false.
 */
package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.jallevia.launcher.setting.data.SettingData;

// Preference click listener
final class LauncherSetting$88 implements Preference.OnPreferenceClickListener {
    public final int mode;
    final LauncherSetting setting;
    final Preference target;

    public LauncherSetting$88(LauncherSetting binder, Preference preference, int mode) {
        this.mode = mode;
        this.setting = binder;
        // The held preference is used, not the clicked one. It must be a PreferenceScreen for
        // modes 0 and 1 and a CheckBoxPreference otherwise, or the cast throws.
        this.target = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                setting.initDialogActionBar((PreferenceScreen) target);
                break;
            case 1:
                setting.initDialogActionBar((PreferenceScreen) target);
                break;
            default:
                // Store the search bar visibility from the checkbox state
                Preference perf = (Preference)target;
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) perf;
                if(checkBoxPreference.isChecked()){
                    SettingData.setShowSearchBar(setting, true);
                } else {
                    SettingData.setShowSearchBar(setting, false);
                }
                break;
        }
        return false;
    }
}
