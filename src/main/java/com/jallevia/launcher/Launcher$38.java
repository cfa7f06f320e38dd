package com.jallevia.launcher;

/** The Launcher's wallpaper menu entry: opens the wallpaper picker (Folder$9 case 7). */
final class Launcher$38 {
    final Launcher launcher;

    Launcher$38(Launcher launcher) {
        this.launcher = launcher;
    }
}
