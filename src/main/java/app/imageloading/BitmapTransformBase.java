package app.imageloading;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import pools.BitmapRecycler;

/** A bitmap transformation with its own disk-cache key. */
public abstract class BitmapTransformBase {
    public abstract Bitmap transform(BitmapRecycler pool, Bitmap bitmap, int width, int height);

    public abstract void updateDiskCacheKey(MessageDigest messageDigest);
}
