package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import com.ironsource.mediationsdk.IronSource;
import com.jallevia.launcher.util.AppUtil;

import adcallbacks.ChatFileStore;
import ads.AdManager;
import ads.AdPlacement;

/**
 * The store's offer service: which offer a locked theme can be had for (a rewarded ad), and the
 * purchase of it. Its result goes to an ad-style callback (reward = granted, show = the offer came
 * up). It also keeps the sku details that the prime screen queried.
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
        // A prime user needs no offer; there is one only while a rewarded ad is loaded.
        if (AppUtil.isPrimeUser(context) || !IronSource.isRewardedVideoAvailable()) {
            return null;
        }
        return new ProductInfo(primeItem ? "prime_theme" : "theme");
    }

    public void purchase(ProductInfo product, Activity activity, ChatFileStore callback) {
        AdManager.getInstance(activity).loadAd(new AdPlacement(product.productId), activity, callback);
    }
}
