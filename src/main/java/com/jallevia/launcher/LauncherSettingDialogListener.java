/*
 * Forwards any button of the dialog it is set on to LauncherSetting.onConfirmDialogClick with the
 * settings screen, the activity and the dialog; which button was pressed is ignored.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class LauncherSettingDialogListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Activity activity;

    public LauncherSettingDialogListener(LauncherSetting setting, Activity activity) {
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.onConfirmDialogClick(setting, activity, dialog);
    }
}
