/*
 * Static helpers that resize a bitmap for display; the one here scales to fit a box without
 * cropping.
 */
package app.imageloading;

import android.graphics.Bitmap;

import pools.BitmapRecycler;

/** Bitmap scaling helpers. */
public final class BitmapTransforms {
    private BitmapTransforms() {
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    public static Bitmap fitCenter(BitmapRecycler pool, Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        // The smaller ratio wins so both sides fit: 400x200 into 100x100 gives scale 0.25, so
        // 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int targetWidth = Math.round(scale * bitmap.getWidth());
        int targetHeight = Math.round(scale * bitmap.getHeight());
        // Rounding can land back on the source size, and then the source is returned instead of a
        // copy.
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }
        // Sides are kept at least 1, because a very thin bitmap could round to 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, targetWidth), Math.max(1, targetHeight), true);
    }
}
