package app.favorite;

import android.content.Context;

/** Reads whether a wallpaper is among the user's favourites (the WallpaperFavorites store). */
public final class FavoriteStore {
    private FavoriteStore() {
    }

    public static boolean isFavorite(Context context, Object id) {
        return WallpaperFavorites.isLiked(context, id);
    }
}
