/*
 * Forwards a dialog click to DrawerPrefActivity.applyLandscapeGridSize, passing the stored target
 * and activity together with the dialog that was clicked.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/** Confirm button of the drawer's landscape grid size dialog (action 0). */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DrawerPrefActivity target;
    public final Activity activity;

    public ActivityDialogClickListener(int action, DrawerPrefActivity target, Activity activity) {
        this.action = action;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DrawerPrefActivity.applyLandscapeGridSize(this.target, this.activity, dialog);
    }
}
