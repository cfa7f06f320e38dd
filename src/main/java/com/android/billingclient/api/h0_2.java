package com.android.billingclient.api;

/**
 * A holder that R8 placed in the billing package (app code): {@code b} holds the object of the
 * job, e.g. the ControlCenterPanel of a MusicControlView.
 */
public final class h0_2 {
    public Object b;

    public h0_2() {
    }

    public h0_2(Object b) {
        this.b = b;
    }
}
