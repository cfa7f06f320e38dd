package com.android.billingclient.api;

/**
 * App runnables and holders that R8 merged into one class placed in the billing package: kind 0
 * is the acknowledge timeout of the billing client ({@code c} the listener); elsewhere {@code c}
 * holds the object of the job (a NotificationCenterView, an MPlayerView).
 */
public final class o0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public o0_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (a == 0) {
            ((AcknowledgePurchaseResponseListener) c).onAcknowledgePurchaseResponse(f0_2.m);
            return;
        }
        throw new UnsupportedOperationException("pending");
    }
}
