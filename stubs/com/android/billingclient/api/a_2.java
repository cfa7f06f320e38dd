/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of BillingClientImpl. It connects only to a Play Store
   billing service that a test registers, launches no purchase flow (billing unavailable) and finds no purchase. The products on sale are the ones a test
   lists with listProduct (the stand-in's store listing); nothing else is ever listed. */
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
import java.util.concurrent.FutureTask;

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
    /** The products on sale, as a test listed them. */
    private static final List<t_2> sListing = new ArrayList<>();

    /** Lists a product on sale (only a test calls this). */
    public static void listProduct(t_2 product) {
        sListing.add(product);
    }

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

    /**
     * Runs a call on the bound service. Without a binding nothing runs (null); a service that gave
     * no binder never answers, so only the timeout runs.
     */
    public Future j(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (h == null) {
            return null;
        }
        FutureTask<?> task = new FutureTask<>(call);
        if (g == null) {
            handler.postDelayed(onTimeout, timeoutMs);
        } else {
            handler.post(task);
        }
        return task;
    }

    public void k(zzga event) {
        events.add(event);
    }

    public void l(Object event) {
        events.add(event);
    }

    /** Whether a feature is supported: every feature is, once connected. */
    public i_2 a(String feature) {
        return b() ? f0_2.k : f0_2.l;
    }

    /** Queries the purchases: no purchase is ever made here. */
    public void e(Object params, q_2 listener) {
        listener.c(b() ? f0_2.k : f0_2.l, new ArrayList<>());
    }

    /** Queries the details of products (a list of r_2): the listed ones among them. */
    public void d(List<r_2> products, o_2 listener) {
        ArrayList<n_2> found = new ArrayList<>();
        for (r_2 product : products) {
            for (t_2 listed : sListing) {
                if (listed.a().equals(product.a) && listed.type.equals(product.b)) {
                    found.add(new n_2(listed));
                }
            }
        }
        listener.onProductDetailsResponse(f0_2.k, found);
    }

    /** Queries the details of skus of one type (the older form of d): the listed ones among them. */
    public void f(String type, List<String> skus, SkuDetailsResponseListener listener) {
        ArrayList<t_2> found = new ArrayList<>();
        for (t_2 listed : sListing) {
            if (skus.contains(listed.a()) && listed.type.equals(type)) {
                found.add(listed);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(0, ""), found);
    }
}
