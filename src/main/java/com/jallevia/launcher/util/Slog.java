package com.jallevia.launcher.util;

/** Log level of the launcher's own logging. */
public class Slog {
    public static int level = android.util.Log.INFO;
}
