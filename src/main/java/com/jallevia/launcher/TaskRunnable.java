/*
 * Runs one of four small jobs on a target object whose type depends on taskId. 0 removes the
 * folder's animating view from the drag layer. 1 initialises UMConfigure with the application
 * context of the terms view's host. 2 calls EditModePagedView.onDelayedRun. Any other id hands a
 * LauncherInitRunnable with task 0, the apps-view refresh, to ThreadPool.execute.
 */
package com.jallevia.launcher;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import executor.ThreadPool;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Object o = target;
        switch (taskId) {
            case 0:
                // Case 0 expects a Folder$6, and case 1 a Folder$12 whose target is the terms
                // view; any other type throws ClassCastException.
                Folder$6 adapter = (Folder$6) o;
                Folder folder = adapter.folder;
                folder.mLauncher.getDragLayer().removeView(Folder.getAnimatingView(folder));
                return;
            case 1:
                Folder$12 paramsView = (Folder$12) o;
                LauncherLoadingTermsView view = (LauncherLoadingTermsView) paramsView.target;
                Context context = LauncherLoadingTermsView.getHostContext(view).getApplicationContext();
                UMConfigure.init(context, 1, null);
                break;
            case 2:
                EditModePagedView adapter1 = (EditModePagedView) o;
                EditModePagedView.onDelayedRun(adapter1);
                break;
            default:
                Launcher launcher = (Launcher) o;
                launcher.getClass();
                ThreadPool.execute(new LauncherInitRunnable(launcher, 0));
                break;
        }
    }
}
