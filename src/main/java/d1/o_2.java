package d1;

import android.graphics.Bitmap;

public final class o_2 {
    private o_2() {
    }

    /**
     * Bytes the bitmap takes in memory.
     */
    public static int c(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
