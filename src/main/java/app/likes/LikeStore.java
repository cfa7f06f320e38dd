/*
 * Static pass-throughs that hand each like action unchanged to WallpaperFavorites, so liking and
 * favouriting change one record.
 */
package app.likes;

import android.content.Context;

import app.favorite.WallpaperFavorites;
import model.WallpaperItem2;

/** Likes of wallpapers on the detail page; the same store as WallpaperFavorites. */
public final class LikeStore {
    private LikeStore() {
    }

    public static void addLiked(Context context, WallpaperItem2 item) {
        WallpaperFavorites.add(context, item);
    }

    public static void removeLiked(Context context, WallpaperItem2 item) {
        WallpaperFavorites.remove(context, item);
    }

    /**
     * Takes an id in place of an item, for callers that hold only the wallpaper's id.
     */
    public static void setLiked(Context context, Object id, boolean liked) {
        WallpaperFavorites.setLiked(context, id, liked);
    }
}
