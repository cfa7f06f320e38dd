/*
 * Handles the desktop search dialog's buttons by taskId: 0 passes the dialog to
 * Launcher.handleSearchDialogConfirm, and any other id logs the click_desktop_search_cancel event
 * and dismisses the dialog.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.content.DialogInterface;

import analytics.Analytics;

public final class LauncherSearchDialogListener implements DialogInterface.OnClickListener {
    public final int taskId;
    public final Launcher launcher;

    public LauncherSearchDialogListener(Launcher launcher, int taskId) {
        this.taskId = taskId;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Launcher launcher = this.launcher;
        switch (taskId) {
            case 0:
                Launcher.handleSearchDialogConfirm(launcher, dialog);
                return;

            default:
                // Logging happens before dismiss, using the application context taken from the
                // launcher.
                Context applicationContext = launcher.getApplicationContext();
                Analytics.logEvent(applicationContext, "click_desktop_search_cancel");
                dialog.dismiss();
                return;
        }
    }
}
