/*
 * Keeps two records in one preference file: a set of liked wallpaper ids, and a boolean for each
 * id under liked_ plus the id. add and remove touch only the set, while setLiked and isLiked touch
 * only the booleans, so a caller must update both.
 */
package app.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.WallpaperItem2;

/** The wallpapers that the user liked, kept in shared preferences. */
public final class WallpaperFavorites {
    static final String PREFS = "wallpaper_favorites";
    static final String KEY_IDS = "liked_ids";
    static final String KEY_LIKED = "liked_";

    private WallpaperFavorites() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void add(Context context, WallpaperItem2 item) {
        // The stored set is copied before it is changed, because the set returned by getStringSet
        // must not be modified; adding an id already present leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(String.valueOf(item.id));
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    public static void remove(Context context, WallpaperItem2 item) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.remove(String.valueOf(item.id));
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    public static void setLiked(Context context, Object id, boolean liked) {
        prefs(context).edit().putBoolean(KEY_LIKED + id, liked).apply();
    }

    public static boolean isLiked(Context context, Object id) {
        // An id that was never set reads as not liked.
        return prefs(context).getBoolean(KEY_LIKED + id, false);
    }
}
