/*
 * Interface with one method, put, that hands a Bitmap to a pool.
 */
package pool;

import android.graphics.Bitmap;

public interface BitmapPool {
    void put(Bitmap bitmap);
}
