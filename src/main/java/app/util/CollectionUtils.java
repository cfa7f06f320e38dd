/*
 * Stores per-wallpaper like flags and like counts in one private SharedPreferences file. Keys are
 * made by prefixing the id's string form, so id 42 maps to liked_42 and like_count_42.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The like state of live wallpapers. */
public final class CollectionUtils {
    private static final String PREFS = "live_wallpaper_likes";

    private CollectionUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLiked(Context context, Object id) {
        // An id whose flag was never set reads as not liked.
        return prefs(context).getBoolean("liked_" + id, false);
    }

    public static void setLiked(Context context, Object id, boolean liked) {
        // apply writes asynchronously, so the call returns before the value reaches disk.
        prefs(context).edit().putBoolean("liked_" + id, liked).apply();
    }

    public static void saveLikeCount(Context context, int count, Object id) {
        prefs(context).edit().putInt("like_count_" + id, count).apply();
    }
}
