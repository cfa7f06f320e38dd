/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the billing ServiceConnection. Once bound it
   sets the client up on the service; a service that gives no binder never answers and the setup times out (app.task.TaskRunnable 2, the library's lambda
   that R8 placed in the app). */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class c0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public Object c;
    public final a_2 d;

    public c0_2(a_2 client, Object listener) {
        this.d = client;
        this.c = listener;
    }

    /** Reports the setup result to the listener. */
    public void a(i_2 result) {
        synchronized (a) {
            if (c instanceof BillingClientStateListener) {
                ((BillingClientStateListener) c).onBillingResult(result);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d.g = service;
        Object setup = d.j(() -> {
            d.a = 2;
            d.n = true;
            a(f0_2.k);
            return null;
        }, 30000L, new app.task.TaskRunnable(this, 2), d.g());
        if (setup == null) {
            d.a = 0;
            a(d.i());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.a = 0;
        d.g = null;
    }
}
