package app.store;

import android.content.Context;

import model.WallpaperItem2;

/** Helpers of the theme store. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static void openWallpaperDetail(Context context, WallpaperItem2 item) {
        throw new UnsupportedOperationException("pending");
    }

    /** The like state kept by app.util.CollectionUtils. */
    public static boolean isLiked(Context context, String name) {
        return app.util.CollectionUtils.isLiked(context, name);
    }
}
