package com.android.billingclient.api;

/**
 * Runnable posted to the UI thread; kind picks the job (4: the recommended app's download is
 * done, first = app.billing.BitmapPoolAdapter, second = the downloaded File).
 */
public final class m0_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final boolean flag;

    public m0_2(Object first, int kind, Object second, boolean flag) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
