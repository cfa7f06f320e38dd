package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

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

    /** The wallpaper size this screen suggests (width, height in px). */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        throw new UnsupportedOperationException("pending");
    }

    /** Crops a bitmap to the suggested size, from {@code crop} when given. */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF suggest, RectF crop) {
        throw new UnsupportedOperationException("pending");
    }

    /** Sets a bitmap as the system wallpaper at the suggested size. */
    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF suggest) {
        throw new UnsupportedOperationException("pending");
    }

    /** Stores the suggested size for the wallpaper at {@code path}. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF suggest) {
        throw new UnsupportedOperationException("pending");
    }

    /** Stores the screen's suggested wallpaper size. */
    public static void saveSuggestWallpaperDimension(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
