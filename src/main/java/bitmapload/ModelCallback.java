package bitmapload;

import android.graphics.Bitmap;

import pool.BitmapPool;

/**
 * Callbacks of a bitmap decode.
 */
public interface ModelCallback {
    void resetSize();

    void handleBitmap(Bitmap bitmap, BitmapPool bitmapPool);
}
