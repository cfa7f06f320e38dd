package com.android.billingclient.api;

import gl.render.GlRenderThread;

/**
 * The lock and EGL-context owner record of a GL render thread (kind 14; target is the thread).
 * Every state change of the thread is followed by notifyAll on this object.
 */
public final class ThemeLatestViewHolder {
    public final Object target;
    public final int kind;

    public ThemeLatestViewHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Records thread as the owner of the EGL context and wakes the waiters. The context is not
     * shared, so the claim always succeeds.
     */
    public synchronized boolean tryAcquireEglContextLocked(GlRenderThread thread) {
        GlRenderThread owner = (GlRenderThread) target;
        owner.ownerThread = thread;
        notifyAll();
        return true;
    }

    /**
     * Marks thread as exited, gives up its context ownership and wakes the waiters.
     */
    public synchronized void threadExiting(GlRenderThread thread) {
        thread.exitflag = true;
        GlRenderThread owner = (GlRenderThread) target;
        if (owner.ownerThread == thread) {
            owner.ownerThread = null;
        }
        notifyAll();
    }
}
