package com.jallevia.launcher;

/** Jobs run on the UI thread; branch 4 follows the setting chooser (target Folder$13), the others dismiss the cling of the iOS app picker (target IOSSelectUsedAppsActivity). target is the object it works for. */
final class Cling$1 implements Runnable {
    final Object target;
    final int branch;

    Cling$1(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void run() {
        if (branch == 4) {
            // The chooser is closed: the desktop's blur goes.
            ((Folder$13) target).launcher.removeBlurWorkspace();
            return;
        }
        new Folder$7(this, 5).run();
    }
}
