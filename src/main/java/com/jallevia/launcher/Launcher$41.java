package com.jallevia.launcher;

/** The Launcher's overview menu: widgets and settings entries (Folder$7). */
final class Launcher$41 {
    final Launcher launcher;

    Launcher$41(Launcher launcher) {
        this.launcher = launcher;
    }
}
