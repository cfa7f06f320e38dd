/*
 * Calls LauncherSetting.handleDialogKey for every key event in the dialog, both down and up, and
 * returns false so the dialog still handles the key itself.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class LauncherSettingKeyListener implements DialogInterface.OnKeyListener {
    public final LauncherSetting setting;

    public LauncherSettingKeyListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LauncherSetting.handleDialogKey(this.setting);
        return false;
    }
}
