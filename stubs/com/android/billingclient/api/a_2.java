/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of BillingClientImpl. The stand-in never reaches a billing service: it is not
   ready, launches no purchase flow and answers billing unavailable. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzga;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class a_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version sent to the service. */
    public final String b = "6.2.1";
    public l0_2 d;
    public final Context e;
    /** The billing service. */
    public Object g;
    public c0_2 h;
    public ExecutorService B;
    /** Whether the service supports acknowledging. */
    public boolean n;
    public final k_2 pendingPurchases;
    public final Object updatesListener;
    /** The log events, kept in memory only. */
    public final List<Object> events = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(k_2 pendingPurchases, Context context, Object updatesListener) {
        this.pendingPurchases = pendingPurchases;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.updatesListener = updatesListener;
        this.d = new l0_2(this.e);
    }

    /** Whether the client is connected. */
    public boolean b() {
        return a == 2 && g != null;
    }

    /** Launches a purchase flow: billing is unavailable here. */
    public i_2 c(Activity activity, Object params) {
        return f0_2.c;
    }

    public Handler g() {
        return handler;
    }

    /** The error of a call that could not be run. */
    public i_2 i() {
        return a == 0 || a == 3 ? f0_2.l : f0_2.c;
    }

    /** Runs a call on the service: there is none, so nothing runs. */
    public Future j(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        return null;
    }

    public void k(zzga event) {
        events.add(event);
    }

    public void l(Object event) {
        events.add(event);
    }

    /** Whether a feature is supported: not without a service. */
    public i_2 a(String feature) {
        return f0_2.l;
    }

    /** Queries the purchases: there are none. */
    public void e(Object params, q_2 listener) {
        listener.c(f0_2.l, new ArrayList<>());
    }
}
