/*
 * Forwards a dialog button press to DrawerPrefActivity.applyDrawerTextSize, handing it the stored
 * preference activity, the host activity and the dialog itself.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/** Confirm button of the drawer's text size dialog (action 0). */
public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final DrawerPrefActivity target;
    public final Activity activity;
    public final int action;

    public SettingDialogClickListener(DrawerPrefActivity target, Activity activity, int action) {
        this.target = target;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button's index is not checked, so any button this listener is set on applies
        // the size.
        DrawerPrefActivity.applyDrawerTextSize(this.target, this.activity, dialog);
    }
}
