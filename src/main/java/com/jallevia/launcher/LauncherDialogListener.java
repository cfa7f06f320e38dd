/*
 * Routes a dialog button to one of two static Launcher handlers by taskId: 0 calls
 * handleDialogConfirm, any other id calls handleDialogDismiss. Which button was pressed is not
 * passed on.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

public final class LauncherDialogListener implements DialogInterface.OnClickListener {
    public final int taskId;
    public final Launcher launcher;

    public LauncherDialogListener(Launcher launcher, int taskId) {
        this.taskId = taskId;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (taskId) {
            case 0:
                Launcher.handleDialogConfirm(this.launcher, dialog);
                break;
            default:
                Launcher.handleDialogDismiss(this.launcher, dialog);
                break;
        }
    }
}
