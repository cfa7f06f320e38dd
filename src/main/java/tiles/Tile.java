package tiles;

import android.graphics.Bitmap;

/** One decoded tile of a tiled image; tiles are chained through next in a queue. */
public class Tile {
    public Tile next;
    public Bitmap bitmap;

    public void reset() {
        throw new UnsupportedOperationException("pending");
    }

    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
