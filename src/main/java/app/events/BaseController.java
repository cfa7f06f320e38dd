/*
 * Abstract base declaring init, load, start, stop, release, readiness, duration and source for
 * subclasses. It also owns one holder whose type depends on the constructor used: a list for type
 * 2, a deque of capacity 20 for other types, or any object passed in.
 */
package app.events;

import android.content.Context;

import cache.PoolKey;

import java.util.ArrayDeque;
import java.util.ArrayList;

import preview.ThemePreviewViewHolder;
import util.CharTable;

public abstract class BaseController {
    public final Object holder;

    public BaseController(int type) {
        switch (type) {
            case 2:
                this.holder = new ArrayList();
                return;
            default:
                char[] chars = CharTable.CHARS;
                this.holder = new ArrayDeque(20);
                return;
        }
    }

    public abstract boolean isPrepared();

    public abstract void release();

    public abstract void start();

    public abstract void stop();

    public abstract void init(Context context);

    public abstract void load(Context context);

    /**
     * Forwards to the holder, so it works only when the holder given to the Object constructor is
     * itself a BaseController.
     */
    public void setPosition(long j) {
        ((BaseController) this.holder).setPosition(j);
    }

    // keeps at most 20 keys for reuse
    public void enqueue(PoolKey key) {
        ArrayDeque arrayDeque = (ArrayDeque) this.holder;
        // Needs a deque holder; with 20 keys already queued, a further key is dropped rather than
        // replacing an old one.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(key);
        }
    }

    public BaseController(Object holder) {
        this.holder = holder;
    }

    public abstract long getDuration();

    public abstract ThemePreviewViewHolder getSource();
}
