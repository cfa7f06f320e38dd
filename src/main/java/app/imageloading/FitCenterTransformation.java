/*
 * Scales a bitmap to fit inside the requested width and height by delegating to
 * BitmapTransforms.fitCenter, passing the given pool along for bitmap reuse.
 */
package app.imageloading;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import loadconfig.CacheKey;
import pools.BitmapRecycler;

public final class FitCenterTransformation extends BitmapTransformBase {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class has no fields, so this fixed ID alone keys the disk cache, and equals and
        // hashCode likewise treat all instances as one.
        messageDigest.update(ID);
    }

    @Override
    public final Bitmap transform(BitmapRecycler pool, Bitmap bitmap, int width, int height) {
        return BitmapTransforms.fitCenter(pool, bitmap, width, height);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
