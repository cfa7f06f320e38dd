package com.jallevia.launcher;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.model.x.launcher.R;

import prefs.PrefsHelper;

/** Settings of the hidden apps: the two-fingers-up gesture and the pattern lock. */
public class HideAppsSettingActivity extends BaseSettingActivity {
    private CheckBoxPreference mTwoFingersUpPref;
    private CheckBoxPreference mLockPref;

    public static CheckBoxPreference getTwoFingersUpPref(HideAppsSettingActivity activity) {
        return activity.mTwoFingersUpPref;
    }

    public static CheckBoxPreference getLockPref(HideAppsSettingActivity activity) {
        return activity.mLockPref;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.hide_apps_setting);
        this.mTwoFingersUpPref = (CheckBoxPreference) findPreference("pref_hide_apps_two_fingers_up");
        // The box shows the gesture as Workspace reads it: a restored backup brings the box back, not the gesture.
        this.mTwoFingersUpPref.setChecked("13".equals(PrefsHelper.from(this).getString(PrefsHelper.getPrefs(this), "pref_guesture_two_fingers_up", "")));
        this.mTwoFingersUpPref.setOnPreferenceClickListener(new DrawerPrefActivity$4(this, 2));
        this.mLockPref = (CheckBoxPreference) findPreference("pref_common_lock_hidden_app");
        this.mLockPref.setOnPreferenceClickListener(new DrawerPrefActivity$5(this, 1));
    }
}
