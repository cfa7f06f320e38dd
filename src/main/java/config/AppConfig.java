package config;

import android.content.Context;
import android.os.Build;

/**
 * App-wide switches and small helpers of the store.
 */
public final class AppConfig {
    public static boolean debug = false;
    /** Set while a theme package is being replaced (so its removal is not taken for an uninstall). */
    public static boolean replacingFlag = false;
    public static final boolean atLeastJellyBeanMr1 = Build.VERSION.SDK_INT >= 17;

    private AppConfig() {
    }

    public static boolean supportsLockWallpaper() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Removes a downloaded theme package from the store's records. */
    public static void removePackage(Context context, String packageName) {
        throw new UnsupportedOperationException("pending");
    }

    /** Removes an icon pack from the Mine > Icon packs list. */
    public static void removeIconPack(Context context, String packageName) {
        throw new UnsupportedOperationException("pending");
    }
}
