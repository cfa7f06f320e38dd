package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import java.io.IOException;

/** Helpers around the system wallpaper. */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** The current wallpaper as a bitmap, or null when it is not a bitmap. */
    public static Bitmap getCurrentWallpaper(Context context) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static final String PREFS = "wallpaper_dimension";

    /**
     * Builds the blurred copy of the wallpaper that the control center shows: the wallpaper scaled
     * down to an eighth and back up, saved as the private file image/blur (profileinstaller.e kind 19).
     */
    public static void buildWallpaperBlur(Context context) {
        Bitmap wallpaper = getCurrentWallpaper(context);
        if (wallpaper == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / 8), Math.max(1, wallpaper.getHeight() / 8), true);
        Bitmap blur = Bitmap.createScaledBitmap(small, wallpaper.getWidth(), wallpaper.getHeight(), true);
        new androidx.profileinstaller.e(context, blur, 19).run();
    }

    /** The wallpaper size this screen suggests (width, height in px): the display's full size, upright. */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        if (size.x <= 0 || size.y <= 0) {
            size.set(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
        }
        return new PointF(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    /**
     * Crops a bitmap to the suggested size, from {@code crop} when given, else from the largest
     * centred part of the suggested aspect ratio.
     */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF suggest, RectF crop) {
        // Glide shows a picture as a hardware bitmap on Android 10 and later: the software canvas below takes a copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        Rect source = new Rect();
        if (crop != null) {
            crop.round(source);
            source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            float scale = Math.min(bitmap.getWidth() / suggest.x, bitmap.getHeight() / suggest.y);
            int width = Math.round(suggest.x * scale);
            int height = Math.round(suggest.y * scale);
            int left = (bitmap.getWidth() - width) / 2;
            int top = (bitmap.getHeight() - height) / 2;
            source.set(left, top, left + width, top + height);
        }
        Bitmap cropped = Bitmap.createBitmap((int) suggest.x, (int) suggest.y, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, source, new Rect(0, 0, cropped.getWidth(), cropped.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    /** Sets a bitmap as the system wallpaper at the suggested size. */
    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF suggest) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            manager.setBitmap(bitmap);
            manager.suggestDesiredDimensions((int) suggest.x, (int) suggest.y);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stores the suggested size for the wallpaper at {@code path}. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF suggest) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(path + "_width", (int) suggest.x).putInt(path + "_height", (int) suggest.y).apply();
    }

    /** Stores the screen's suggested wallpaper size. */
    public static void saveSuggestWallpaperDimension(Context context) {
        PointF suggest = getWallpaperSuggest(context.getResources(), (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("suggest_width", (int) suggest.x).putInt("suggest_height", (int) suggest.y).apply();
    }

    /** Sets the picture file at path as the wallpaper, cropped to the suggested size; false if unreadable. */
    public static boolean setWallpaperFile(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        PointF suggest = getWallpaperSuggest(context.getResources(), (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        realSetWallpaper(context, cropWallpaperBitmap(bitmap, suggest, null), suggest);
        saveSpecialSuggestWallpaperDimension(context, path, suggest);
        return true;
    }
}
