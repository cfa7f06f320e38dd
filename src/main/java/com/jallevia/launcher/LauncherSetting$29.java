package com.jallevia.launcher;

import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.sub.CustomSwitchPreference;

/**
 * Watches for changes in one of two preferences. Branch 0 applies the draw-over permission guard
 * to a switch preference: when the switch is turned on and the tips helper returns true, the
 * switch is turned back off, kept in tempPreference and the change is rejected. Any other branch
 * saves whether the dock shows app labels.
 */
final class LauncherSetting$29 implements Preference.OnPreferenceChangeListener {
    public final int branch;
    final LauncherSetting launcher;

    public LauncherSetting$29(LauncherSetting setting, int branch) {
        this.branch = branch;
        launcher = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (branch) {
            case 0:
                if ((Boolean) newValue) {
                    LauncherSetting setting = launcher;
                    // The stored value stays off until the permission path is finished.
                    if (LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
                        CustomSwitchPreference preference1 = LauncherSetting.getDrawOverSwitch(setting);
                        preference1.setChecked(false);
                        setting.tempPreference = LauncherSetting.getDrawOverSwitch(setting);
                        return false;
                    }
                }
                // Turning the switch off, or turning it on without the tips, is accepted as is.
                return true;
            default:
                {
                    boolean booleanValue = (Boolean) newValue;
                    // The flag is also written to SettingData, besides the preference saving its
                    // own value when true is returned.
                    SettingData.setShowDockAppLabel(launcher, booleanValue);
                    return true;
                }
        }
    }
}
