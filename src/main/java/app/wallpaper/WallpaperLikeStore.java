package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.liveeffectlib.wallpaper.WallpaperItem;

/**
 * The live wallpapers that the user liked, with a record of each like (the time it was first
 * liked), kept by wallpaper id.
 */
public final class WallpaperLikeStore {
    private WallpaperLikeStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("liked_live_wallpapers", Context.MODE_PRIVATE);
    }

    /** The record of an earlier like of the wallpaper with this id, or null. */
    public static String findLikeRecord(Context context, Object id) {
        return prefs(context).getString(String.valueOf(id), null);
    }

    public static void addLiked(Context context, WallpaperItem item) {
        String record = item.likeRecord != null ? item.likeRecord : String.valueOf(System.currentTimeMillis());
        item.likeRecord = record;
        prefs(context).edit().putString(item.id, record).apply();
    }

    public static void removeLiked(Context context, WallpaperItem item) {
        prefs(context).edit().remove(item.id).apply();
    }
}
