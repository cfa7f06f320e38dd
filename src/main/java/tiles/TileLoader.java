/*
 * Holds a tile decoder's state: a volatile stop flag, its thread, a lock object, three tile
 * queues, active tiles keyed by a long, and a visible tile range.
 */
package tiles;

import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

/** Decodes the tiles of a tiled image on its own thread. */
public class TileLoader {
    /**
     * Shared by every loader; SynchronizedPool keeps at most 64 released tiles for reuse and is
     * thread-safe.
     */
    public static final Pools.Pool<Tile> tilePool = new Pools.SynchronizedPool<>(64);

    /**
     * Volatile, so a write on one thread is seen by other threads without locking.
     */
    public volatile boolean stopped;
    public Thread decodeThread;
    public final Object queueLock = new Object();
    public final TileQueue decodeQueue = new TileQueue();
    public final TileQueue uploadQueue = new TileQueue();
    public final TileQueue recycledQueue = new TileQueue();
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
}
