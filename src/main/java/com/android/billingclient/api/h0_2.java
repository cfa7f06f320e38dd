package com.android.billingclient.api;

import java.io.InputStream;
import java.util.ArrayDeque;

import app.imageloading.BufferedImageStream;
import l0.c_2;
import pools.BufferRecycler;

/**
 * A holder of the app kept in the billing package: {@code b} holds the object of the
 * job (the ControlCenterPanel of a MusicControlView, or the marked stream of an image reader);
 * as a pool it keeps up to ten write locks for reuse.
 */
public final class h0_2 {
    private static final int MAX_POOLED_LOCKS = 10;

    public Object b;
    private final ArrayDeque<c_2> locks = new ArrayDeque<>();

    public h0_2() {
    }

    public h0_2(Object b) {
        this.b = b;
    }

    /** Wraps the stream so that it can be reset to its start, and marks it. */
    public h0_2(InputStream in, BufferRecycler pool) {
        BufferedImageStream stream = new BufferedImageStream(in, pool);
        this.b = stream;
        stream.mark(BufferedImageStream.DEFAULT_BUFFER_SIZE);
    }

    /** Returns a write lock to the pool. */
    public void l(c_2 lock) {
        synchronized (locks) {
            if (locks.size() < MAX_POOLED_LOCKS) {
                locks.offer(lock);
            }
        }
    }
}
