/*
 * Routes a dialog click to Launcher by taskId: 0 passes the dialog and the clicked index which to
 * handleDialogItemClick, and any other id calls handleDialogCancel without the index.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

public final class LauncherDialogListener2 implements DialogInterface.OnClickListener {
    public final int taskId;
    public final Launcher launcher;

    public LauncherDialogListener2(Launcher launcher, int taskId) {
        this.taskId = taskId;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Launcher launcher = this.launcher;
        switch (taskId) {
            case 0:
                Launcher.handleDialogItemClick(launcher, dialog, which);
                return;

            default:
                Launcher.handleDialogCancel(launcher, dialog);
                return;
        }
    }
}
