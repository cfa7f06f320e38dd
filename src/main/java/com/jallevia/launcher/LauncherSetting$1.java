/*
 * Runs one of two jobs, chosen by the task code given at construction. Task 0 restarts the
 * settings screen's loop animation if one exists and schedules the screen's loop runnable on its
 * handler. Any other code reports the process end to the analytics library and then kills the
 * app's own process.
 */
package com.jallevia.launcher;

import com.umeng.analytics.MobclickAgent;

final class LauncherSetting$1 implements Runnable {
    public final int task;
    final LauncherSetting launcher;

    public LauncherSetting$1(LauncherSetting setting, int task) {
        this.task = task;
        launcher = setting;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0:
                {
                    LauncherSetting setting = launcher;
                    if (LauncherSetting.getLoopAnimation(setting) != null) {
                        LauncherSetting.getLoopAnimation(setting).start();
                    }
                    // The loop runnable is posted 5000 ms out even when there is no loop animation
                    // to start.
                    setting.mHandler.postDelayed(LauncherSetting.getLoopRunnable(setting), 5000L);
                    return;
                }
            default:
                // The analytics call has to come before killProcess, because no code after that
                // call runs in this process.
                MobclickAgent.onKillProcess(launcher);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
        }
    }
}
