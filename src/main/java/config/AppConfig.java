package config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * App-wide switches and small helpers of the store.
 */
public final class AppConfig {
    /** Set while a theme package is being replaced (so its removal is not taken for an uninstall). */
    public static boolean replacingFlag = false;
    public static final boolean atLeastJellyBeanMr1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    private AppConfig() {
    }

    public static boolean supportsLockWallpaper() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Removes an installed theme package: hands it to the system's uninstall screen. */
    public static void removePackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /** Removes an icon pack of the Mine > Icon packs list (an installed package, like a theme). */
    public static void removeIconPack(Context context, String packageName) {
        removePackage(context, packageName);
    }
}
