package com.jallevia.launcher;

/**
 * Drawer sort-menu holder of AppsCustomizeTabHost: its sort list reports changes to
 * LauncherSetting$42 (case 4), which reaches the host through the host field.
 */
final class AppsCustomizeTabHost$3 {
    final AppsCustomizeTabHost host;
    final LauncherSetting$42 sortChangeListener;

    AppsCustomizeTabHost$3(AppsCustomizeTabHost host) {
        this.host = host;
        this.sortChangeListener = new LauncherSetting$42(this, 4);
    }
}
