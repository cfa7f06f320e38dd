package pools;

/** Pool of reusable bitmaps. */
public interface BitmapRecycler {
}
