package app.wallpaper;

import android.content.Context;

import com.liveeffectlib.wallpaper.WallpaperItem;

/** The live wallpapers that the user liked, with a record of each like. */
public final class WallpaperLikeStore {
    private WallpaperLikeStore() {
    }

    public static String findLikeRecord(Context context, Object id) {
        throw new UnsupportedOperationException("pending");
    }

    public static void addLiked(Context context, WallpaperItem item) {
        throw new UnsupportedOperationException("pending");
    }

    public static void removeLiked(Context context, WallpaperItem item) {
        throw new UnsupportedOperationException("pending");
    }
}
