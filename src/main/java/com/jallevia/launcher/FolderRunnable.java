package com.jallevia.launcher;

/** Runnable posted by the overview buttons; action 7, of an OverviewClickListener, opens the widgets. */
public final class FolderRunnable implements Runnable {
    public final Object target;
    public final int action;

    public FolderRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        ((OverviewClickListener) target).launcher.showWidgetsView(true);
    }
}
