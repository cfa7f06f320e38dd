package com.jallevia.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.model.x.launcher.R;

/** Jobs posted to a thread; branch 6 follows the start of the terms screen (target Folder$12) and shows the first-use guide, 7 binds the iOS common apps on the main thread (target LauncherModel$Callbacks), 8 follows the folder preview background change (target Folder$7) and says it is set. */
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
                // The folders' new picture is set: the settings say so.
                LauncherSetting setting = (LauncherSetting) ((Folder$7) target).target;
                Toast.makeText(setting, R.string.set_up_successful, Toast.LENGTH_SHORT).show();
        }
    }
}
