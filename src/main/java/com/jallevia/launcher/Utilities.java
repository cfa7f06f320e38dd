package com.jallevia.launcher;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/** The launcher's style flags and small helpers. */
public final class Utilities {
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    /** The launcher style in use; all off is the plain launcher. */
    public static boolean IS_IOS_LAUNCHER;
    public static boolean IS_IOS_REAL_LAUNCHER;
    public static boolean IS_OS14_LAUNCHER;
    public static boolean IS_CREATIVE_LAUNCHER;
    public static boolean IS_S10_LAUNCHER;
    public static boolean IS_S20_LAUNCHER;
    public static boolean IS_XDROID_LAUNCHER;
    public static boolean IS_LOVER_LAUNCHER;

    /** The width of an app icon's image in px, once the desktop grid is known. */
    public static int sIconTextureWidth;

    private Utilities() {
    }

    /** The icon size in px of a size class of the settings' previews. */
    public static int getIconSize(Context context, int sizeClass) {
        if (sizeClass >= 2) {
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        }
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public static Uri getUriFromFilePath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /** Opens the system's battery usage screen. */
    public static void startBatterySys(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
