/*
 * Deferred task chosen by an action code. Code 0 opens launcher settings for a menu click
 * listener, and any other code runs a drag view's pending action.
 */
package com.jallevia.launcher;

public final class StartSettingRunnable implements Runnable {
    public final Object target;
    public final int action;

    public StartSettingRunnable(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // For code 0, target must be a LauncherMenuClickListener; for other codes it must
                // be a DragView.
                Launcher launcher = ((LauncherMenuClickListener) this.target).launcher;
                if (!launcher.mWorkspace.isInOverviewMode()) {
                    // Home, Back or Apps within the delay ended the overview: the settings stay shut.
                    return;
                }
                LauncherSetting.startLauncherSetting(launcher);
                return;
            default:
                DragView.runPendingAction((DragView) this.target);
                return;
        }
    }

}
