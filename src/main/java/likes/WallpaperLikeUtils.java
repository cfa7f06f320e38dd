/*
 * Saves likes in a private preferences file in two ways. One is a string set of liked wallpaper
 * names. The other is a boolean stored under each name's own key. Each method writes with apply.
 */
package likes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.WallpaperItem2;

/**
 * The user's likes of store wallpapers, kept in SharedPreferences: the liked flag per wallpaper
 * name, and the set of liked wallpapers.
 */
public final class WallpaperLikeUtils {
    public static final String PREFS = "wallpaper_like_prefs";
    public static final String KEY_LIKED_SET = "liked_wallpapers";

    private WallpaperLikeUtils() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void addLike(Context context, WallpaperItem2 item) {
        // The stored set is copied before it is changed, because Android forbids changing the
        // instance that getStringSet returns.
        Set<String> liked = new HashSet<>(prefs(context).getStringSet(KEY_LIKED_SET, new HashSet<>()));
        // Adding a name that is already there leaves the set as it was, and removing an absent
        // name does nothing.
        liked.add(item.name);
        prefs(context).edit().putStringSet(KEY_LIKED_SET, liked).apply();
    }

    public static void removeLike(Context context, WallpaperItem2 item) {
        Set<String> liked = new HashSet<>(prefs(context).getStringSet(KEY_LIKED_SET, new HashSet<>()));
        liked.remove(item.name);
        prefs(context).edit().putStringSet(KEY_LIKED_SET, liked).apply();
    }

    public static void setLiked(Context context, String name, boolean liked) {
        // This boolean shares the file with the liked set, keyed by the wallpaper name itself.
        prefs(context).edit().putBoolean(name, liked).apply();
    }
}
