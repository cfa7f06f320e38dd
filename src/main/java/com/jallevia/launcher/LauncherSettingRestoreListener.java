package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.PrefsHelper;

public final class LauncherSettingRestoreListener implements DialogInterface.OnClickListener {
    public final int taskId;
    public final Activity activity;

    public LauncherSettingRestoreListener(Activity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        switch (taskId) {
            // Case 0 requires the activity to be a LauncherSetting; it restores the saved
            // preference values, dismisses and, as a backup's restore does, ends the process so
            // that the launcher starts again with them. Other ids delegate and leave dismissal to
            // that handler.
            case 0:
                LauncherSetting setting = (LauncherSetting) activity;
                setting.getClass();
                int rows = SettingData.getDesktopGridRow(setting), columns = SettingData.getDesktopGridColumn(setting);
                SettingData.restorePrefValue(setting);
                // The hidden apps' two-finger gesture, kept apart from the settings, goes off too.
                PrefsHelper.from(setting).putString(PrefsHelper.getPrefs(setting), "pref_guesture_two_fingers_up", "0");
                dialog.dismiss();
                if (rows != SettingData.getDesktopGridRow(setting) || columns != SettingData.getDesktopGridColumn(setting)) {
                    // Another desktop grid: the settings close, and the launcher lays its items out into it
                    // and ends the process itself (Launcher1), as after a grid change in the settings.
                    setting.finish();
                    break;
                }
                setting.mHandler.postDelayed(new LauncherSetting$1(setting, 1), 500L);
                break;
            default:
                LauncherSetting.onActivityDialogClick(activity, dialog);
        }
    }
}
