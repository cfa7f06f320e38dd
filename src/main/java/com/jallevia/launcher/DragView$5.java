package com.jallevia.launcher;

import android.view.View;
import android.view.ViewGroup;

/** Jobs posted to a thread; branch 6 follows the start of the terms screen (target Folder$12) and shows the first-use guide, 7 binds the iOS common apps on the main thread (target LauncherModel$Callbacks), 8 follows the folder preview background change (target Folder$7). */
final class DragView$5 implements Runnable {
    final Object target;
    final int branch;

    DragView$5(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void run() {
        switch (branch) {
            case 6: {
                // The terms were accepted: their screen leaves the desktop.
                View terms = (View) ((Folder$12) target).target;
                ((ViewGroup) terms.getParent()).removeView(terms);
                // Then the first-use guide.
                ((Launcher) terms.getContext()).showTeachingView();
                return;
            }
            case 7:
                ((Launcher) target).bindIOSCommonApps();
                return;
            default:
                throw new UnsupportedOperationException("pending");
        }
    }
}
