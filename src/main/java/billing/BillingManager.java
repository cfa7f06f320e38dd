package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import adcallbacks.ChatFileStore;

/**
 * The store's offer service: which offer a locked theme can be had for, and the purchase of it.
 * Its result goes to an ad-style callback (reward = granted, show = the offer came up).
 */
public final class BillingManager {
    private static BillingManager sInstance;

    public final Context context;
    /** Details of the in-app products on sale (filled by the store's query). */
    public ArrayList inAppSkuDetails = new ArrayList();
    /** Details of the subscriptions on sale. */
    public ArrayList subsSkuDetails = new ArrayList();

    private BillingManager(Context context) {
        this.context = context;
    }

    public static synchronized BillingManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BillingManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The offer for the current screen, or null when there is none. */
    public ProductInfo getOffer(Context context, boolean primeItem) {
        throw new UnsupportedOperationException("pending");
    }

    public void purchase(ProductInfo product, Activity activity, ChatFileStore callback) {
        throw new UnsupportedOperationException("pending");
    }
}
