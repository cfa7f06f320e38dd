package com.jallevia.launcher;

import android.view.View;

/** Keeps the status bar icons readable on the wallpaper (Launcher.getStatusColorHelper). */
public class StatusColorHelper {
    public final Launcher launcher;

    public StatusColorHelper(Launcher launcher) {
        this.launcher = launcher;
    }

    /** A light wallpaper gets dark status bar icons, a dark one light icons. */
    public void updateStatusColorMode(boolean lightWallpaper) {
        View decorView = this.launcher.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightWallpaper) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
