package k0;

import android.graphics.Bitmap;

/**
 * Strategy of a bitmap pool: how bitmaps are grouped for reuse.
 */
public interface l_2 {
    void a(Bitmap bitmap);

    Bitmap b(int width, int height, Bitmap.Config config);

    String c(Bitmap bitmap);

    String d(int width, int height, Bitmap.Config config);

    int e(Bitmap bitmap);

    Bitmap removeLast();
}
