/*
 * Bundles several unrelated roles in one class; the constructor used fixes what the untyped
 * keyPool and strategy slots hold, and so which methods can work. The single-int constructor makes
 * a size-keyed bitmap store, or for kind 8 a string-keyed lock registry; the Context constructor
 * makes a billing logger; the three-argument constructor takes ready-made collaborators for the
 * image transition, the recent-app file lookup and the product-details callback. Each method casts
 * the slots to its own role's types, so a method called on an instance built for another role
 * fails.
 */
package app.billing;

import request.Target;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.click2.BillingManager;
import app.click2.SkuQueryTask;
import app.store.RecentAppsStore;
import util.CollectionUtils;

import app.image.transition.ImageTransition;

import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.u_2;
import com.da.config.activity.AppRecommendActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k0.c_2;
import k0.l_2;
import k0.m;

import r4.g;

public final class BitmapPoolAdapter implements ImageTransition, o_2, e0_2, g, l_2 {
    // Which role this instance plays; the two slots below hold different objects per role.
    public final int kind;
    /**
     * Per constructor, keyPool is the zzgu log context (kind 3), a lock HashMap (kind 8), a c_2
     * (other single-int kinds) or the three-argument form's last argument; strategy is g0_2, h0_2,
     * u_2(3) or its middle argument, in the same order.
     */
    public Object keyPool;
    public Object strategy;
    // The edge pair of the crop window (kind 0): the edge that follows the touch, then the other.
    public Object first;
    public Object second;

    public BitmapPoolAdapter(Context context, zzgu logContext) {
        this.kind = 3;
        this.keyPool = logContext;
        this.strategy = new g0_2(context);
    }

    /**
     * Arguments land crosswise, obj in strategy and obj2 in keyPool: transition needs the wrapped
     * ImageTransition as obj2, and onProductDetailsResponse needs the query task as obj and the
     * flow builder as obj2.
     */
    public BitmapPoolAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.strategy = obj;
        this.keyPool = obj2;
    }

    /**
     * Kind 8 gets an empty lock map with h0_2 for releaseKey; every other kind, 7 included, gets
     * the c_2 and u_2(3) pair that the bitmap methods cast to.
     */
    public BitmapPoolAdapter(int i) {
        this.kind = i;
        if (i != 8) {
            this.keyPool = new c_2();
            this.strategy = new u_2(3);
        } else {
            this.keyPool = new HashMap();
            this.strategy = new h0_2();
        }
    }

    public BitmapPoolAdapter(Edge element, Edge element2) {
        this.kind = 0;
        this.first = element;
        this.second = element2;
    }

    /**
     * Builds the readable size key, e.g. (100, 200, ARGB_8888) gives "[100x200], ARGB_8888"; c and
     * d both come here, so a stored bitmap and a request of equal size and config print alike.
     */
    public static String formatSizeKey(int i, int i2, Bitmap.Config config) {
        return "[" + i + "x" + i2 + "], " + config;
    }

    /**
     * Files the bitmap under a key of its width, height and config; the key object is reused from
     * keyPool's deque, or made by k() only when poll finds the deque empty, then handed with the
     * bitmap to strategy.d.
     */
    @Override
    public void a(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        c_2 pool = (c_2) this.keyPool;
        m poolable = (m) ((ArrayDeque) pool.a).poll();
        m pooled = poolable == null ? pool.k() : poolable;
        k0.b_2 key = (k0.b_2) pooled;
        key.b = width;
        key.c = height;
        key.d = config;
        ((u_2) this.strategy).d(key, bitmap);
    }

    /**
     * Mirror of a for lookups: the key is filled from the requested size and config, and
     * strategy.c's answer is returned as a Bitmap.
     */
    @Override
    public Bitmap b(int i, int i2, Bitmap.Config config) {
        c_2 pool = (c_2) this.keyPool;
        m poolable = (m) ((ArrayDeque) pool.a).poll();
        m pooled = poolable == null ? pool.k() : poolable;
        k0.b_2 key = (k0.b_2) pooled;
        key.b = i;
        key.c = i2;
        key.d = config;
        return (Bitmap) ((u_2) this.strategy).c(key);
    }

    /**
     * Resolves the recent-apps file for the activity's appInfo.key with the Context in keyPool,
     * then posts an m0_2 task holding this adapter and that file to the activity's UI thread.
     */
    @Override
    public void back(String str) {
        AppRecommendActivity appRecommendActivity = (AppRecommendActivity) this.strategy;
        File file = RecentAppsStore.getFile((Context) this.keyPool, appRecommendActivity.appInfo.key);
        appRecommendActivity.runOnUiThread(new m0_2(this, 4, file, false));
    }

    @Override
    public String c(Bitmap bitmap) {
        return formatSizeKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public String d(int i, int i2, Bitmap.Config config) {
        return formatSizeKey(i, i2, config);
    }

    @Override
    public int e(Bitmap bitmap) {
        return d1.o_2.c(bitmap);
    }

    /**
     * Wraps the bitmap in a drawable using the target's resources, then delegates to the
     * ImageTransition held in keyPool.
     */
    @Override
    public boolean transition(Object obj, Target target) {
        Resources resources = target.view.getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, (Bitmap) obj);
        return ((ImageTransition) this.keyPool).transition(drawable, target);
    }

    /**
     * Under this object's monitor, drops one holder from the lock stored for the key: field b must
     * be at least 1, and when it reaches 0 the entry leaves the map and goes to strategy.l.
     * Example: b of 2 becomes 1 and the entry stays; b of 1 becomes 0 and it is removed. Field a
     * is unlocked after the monitor is left, through the local reference, so a lock already
     * removed from the map is still released.
     */
    public void releaseKey(String str) {
        l0.c_2 lock;
        synchronized (this) {
            Object obj = ((HashMap) this.keyPool).get(str);
            Analytics.checkNotNull(obj, "Argument must not be null");
            lock = (l0.c_2) obj;
            int i = lock.b;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lock.b);
            }
            int i2 = i - 1;
            lock.b = i2;
            if (i2 == 0) {
                l0.c_2 removed = (l0.c_2) ((HashMap) this.keyPool).remove(str);
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                ((h0_2) this.strategy).l(removed);
            }
        }
        lock.a.unlock();
    }

    /**
     * A null event is ignored; otherwise an entry tagged with keyPool's log context goes through
     * strategy, and any Throwable is only logged under "BillingLogger", so logging never throws to
     * the caller. logBillingStatus takes the same path with a status.
     */
    public void logBillingEvent(zzga event) {
        if (event != null) {
            try {
                zzhd entry = zzhe.zzy();
                entry.zzn((zzgu) this.keyPool);
                entry.zzl(event);
                ((g0_2) this.strategy).a((zzhe) entry.zzf());
            } catch (Throwable th) {
                zzb.zzl("BillingLogger", "Unable to log.", th);
            }
        }
    }

    public void logBillingStatus(zzge status) {
        if (status != null) {
            try {
                zzhd entry = zzhe.zzy();
                entry.zzn((zzgu) this.keyPool);
                entry.zzm(status);
                ((g0_2) this.strategy).a((zzhe) entry.zzf());
            } catch (Throwable th) {
                zzb.zzl("BillingLogger", "Unable to log.", th);
            }
        }
    }

    /**
     * An empty list logs the response and broadcasts the failure intent without launching.
     * Otherwise the first product's params go on the flow builder in keyPool and are launched on
     * the manager's activity; code 0 ends there, any other code sends the same broadcast, whose
     * action is the activity class name plus the fixed suffix, carrying productKey under "key".
     */
    @Override
    public void onProductDetailsResponse(i_2 result, ArrayList arrayList) {
        int i = result.a;
        if (arrayList.isEmpty()) {
            BillingManager.logNotShowResponse((BillingManager) ((SkuQueryTask) this.strategy).manager, result);
            Object obj = this.strategy;
            BillingManager billingManager = (BillingManager) ((SkuQueryTask) obj).manager;
            Intent intent = new Intent(((SkuQueryTask) obj).manager.activity.getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.model.x.launcher");
            intent.putExtra("key", (((SkuQueryTask) this.strategy).productKey));
            billingManager.activity.sendBroadcast(intent);
            return;
        }
        n_2 details = (n_2) arrayList.get(0);
        ArrayList arrayList2 = new ArrayList();
        com.android.billingclient.api.c_2 paramsBuilder = new com.android.billingclient.api.c_2(0);
        paramsBuilder.c(details);
        // Only subscriptions ("subs") get an offer token, the first offer's from list h; an empty
        // token throws IllegalArgumentException, while no offers or any other product type leaves
        // it unset.
        if (TextUtils.equals("subs", details.d)) {
            List list = details.h;
            if (CollectionUtils.isNotEmpty(list)) {
                String str = ((com.android.billingclient.api.m) list.get(0)).a;
                if (TextUtils.isEmpty(str)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                paramsBuilder.b = str;
            }
        }
        arrayList2.add(paramsBuilder.a());
        com.android.billingclient.api.b_2 flowBuilder = (com.android.billingclient.api.b_2) this.keyPool;
        flowBuilder.a = new ArrayList(arrayList2);
        BillingManager launcher = ((SkuQueryTask) this.strategy).manager;
        i_2 launchResult = launcher.billingClient.c(launcher.activity, flowBuilder.b());
        int responseCode = launchResult.a;
        BillingManager billingManager = ((SkuQueryTask) this.strategy).manager;
        // Tracked before the launch result is checked, so the event is sent even when the flow
        // failed to show.
        Analytics.trackEvent(billingManager.activity, "click_pay_show_gpui_success");
        BillingManager.logProcessingResponse(billingManager, launchResult);
        if (launchResult.a == 0) {
            return;
        }
        // The billing flow could not be shown: report the failure by broadcast.
        Intent intent = new Intent(billingManager.activity.getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.model.x.launcher");
        intent.putExtra("key", (((SkuQueryTask) this.strategy).productKey));
        billingManager.activity.sendBroadcast(intent);
    }

    @Override
    public Bitmap removeLast() {
        return (Bitmap) ((u_2) this.strategy).e();
    }

    @Override
    public String toString() {
        // Only kind 7 describes its u_2 strategy; every other kind gives Object's default text.
        switch (this.kind) {
            case 7:
                return "AttributeStrategy:\n  " + ((u_2) this.strategy);
            default:
                return super.toString();
        }
    }
}
