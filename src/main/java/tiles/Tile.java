package tiles;

import android.graphics.Bitmap;

/** One decoded tile of a tiled image; tiles are chained through next in a queue. */
public class Tile {
    public Tile next;
    public Bitmap bitmap;

    /** Takes the tile out of its queue, so it can be pooled or queued again. */
    public void reset() {
        next = null;
    }

    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
