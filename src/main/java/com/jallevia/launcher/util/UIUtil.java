package com.jallevia.launcher.util;

import android.content.Context;

import java.io.File;

/** UI helpers: the desktop lock and backups. */
public final class UIUtil {
    private static long sLastUnlockTime;

    private UIUtil() {
    }

    /** Whether the desktop was unlocked more than five minutes ago (so it asks again). */
    public static boolean isUnlockOver5Minute() {
        return System.currentTimeMillis() - sLastUnlockTime > 5 * 60 * 1000L;
    }

    public static void showDesktopLockDialog(Context context, boolean alreadyOpen) {
        throw new UnsupportedOperationException("pending");
    }

    public static void backupData(Context context, String name) throws Exception {
        throw new UnsupportedOperationException("pending");
    }

    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
