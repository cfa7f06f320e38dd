package com.jallevia.launcher;

/**
 * Drawer sort-menu holder of AppsCustomizeTabHost: its sort list reports changes to
 * LauncherSetting$42 (case 4), which reaches the host through this$0.
 */
final class AppsCustomizeTabHost$3 {
    final AppsCustomizeTabHost this$0;
    final LauncherSetting$42 sortChangeListener;

    AppsCustomizeTabHost$3(AppsCustomizeTabHost host) {
        this.this$0 = host;
        this.sortChangeListener = new LauncherSetting$42(this, 4);
    }
}
