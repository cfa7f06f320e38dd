package app.imageloading;

import android.graphics.Bitmap;

import engine.Resource;
import pools.BitmapRecycler;

/** A decoded bitmap held as a resource. */
public class BitmapHolder implements Resource {
    public final Bitmap bitmap;
    public final BitmapRecycler pool;

    public BitmapHolder(Bitmap bitmap, BitmapRecycler pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Null for a null bitmap, else the bitmap wrapped. */
    public static Resource obtain(Bitmap bitmap, BitmapRecycler pool) {
        return bitmap == null ? null : new BitmapHolder(bitmap, pool);
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
