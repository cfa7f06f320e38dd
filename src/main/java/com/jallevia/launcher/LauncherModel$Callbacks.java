package com.jallevia.launcher;

/** What the model binds its data to (the Launcher). */
public interface LauncherModel$Callbacks {
}
