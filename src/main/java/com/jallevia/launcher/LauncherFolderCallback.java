package com.jallevia.launcher;

/** Model callback that adds the picked apps to the folders it created (AddAppsToFolderRunnable). */
public class LauncherFolderCallback {
    public final Launcher launcher;

    public LauncherFolderCallback(Launcher launcher) {
        this.launcher = launcher;
    }
}
