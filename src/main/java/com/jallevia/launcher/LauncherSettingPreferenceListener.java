/*
 * Forwards a dialog click to LauncherSetting.onPreferenceDialogClick with the preference, activity
 * and settings screen captured at construction; the index of the pressed button is not passed.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class LauncherSettingPreferenceListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Preference preference;
    public final Activity activity;

    public LauncherSettingPreferenceListener(Activity activity, Preference preference, LauncherSetting setting) {
        this.setting = setting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        LauncherSetting.onPreferenceDialogClick(setting, preference, activity, dialog);
    }
}
