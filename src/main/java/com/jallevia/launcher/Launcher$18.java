package com.jallevia.launcher;

/** The Launcher's process-restart job: flushes analytics before the process ends (Folder$9). */
final class Launcher$18 {
    final Launcher launcher;

    Launcher$18(Launcher launcher) {
        this.launcher = launcher;
    }
}
