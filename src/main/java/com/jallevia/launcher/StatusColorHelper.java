package com.jallevia.launcher;

/** Keeps the desktop's status area colours in step with the wallpaper (Launcher.getStatusColorHelper). */
public class StatusColorHelper {
    public final Launcher launcher;

    public StatusColorHelper(Launcher launcher) {
        this.launcher = launcher;
    }

    public void updateStatusColorMode(boolean lightWallpaper) {
        throw new UnsupportedOperationException("pending");
    }
}
