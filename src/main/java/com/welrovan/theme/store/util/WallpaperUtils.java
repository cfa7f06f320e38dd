package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Helpers around the system wallpaper. */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** The current wallpaper as a bitmap, or null when it is not a bitmap. */
    public static Bitmap getCurrentWallpaper(Context context) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Builds the blurred copy of the wallpaper that the blur views show. */
    public static void buildWallpaperBlur(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
