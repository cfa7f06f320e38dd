package com.jallevia.launcher;

/** The Launcher's wallpaper-changed job: rebuilds the blurred wallpaper (Folder$9 case 6). */
final class Launcher$4 {
    final Launcher launcher;

    Launcher$4(Launcher launcher) {
        this.launcher = launcher;
    }
}
