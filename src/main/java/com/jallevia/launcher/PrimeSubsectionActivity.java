/*
 * Shows four prime offers, each tied by position to one SKU. Tapping an offer marks a wait for the
 * pay screen and asks the billing manager for that SKU. onResume asks for prices each time by one
 * of two query paths, and onProductDetailsResponse or onSkuDetailsResponse hands each result to a
 * task on the UI thread. onPause clears the wait flag, and onDestroy releases the receiver and the
 * connection set up in onCreate.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;

import app.click.MultiCallbackHolder;
import app.click2.BillingManager;
import app.click2.PrimeUserManager;
import app.click2.PurchaseUpdateListener;
import app.click2.SkuDetailsQuery;
import app.click2.StorageHolder;
import app.core.MultiCallback;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.v_2;
import com.model.x.launcher.databinding.ActivityPrimeSubSectionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The prime purchase screen with its offers (remove ads, all, themes, features). */
public class PrimeSubsectionActivity extends Activity implements o_2, v_2 {
    /**
     * The order must match the offers array in onCreate: the remove-ad view gets the first SKU,
     * the all view the second, the theme view the third and the feature view the fourth.
     * Reordering either one gives offers the wrong product.
     */
    private static final List<String> SKUS = Arrays.asList("os14_prime_remove_ad", "x_launcher_pro_onetime_buy",
            "os14_prime_theme_wp", "os14_prime_settings");

    /** The offer section the screen was opened for. */
    public static int subsection;

    public ActivityPrimeSubSectionBinding activityPrimeSubSectionBinding;
    public BillingManager mBillingManager;
    /**
     * Set true on an offer tap and cleared in onPause. Other code reads it through
     * isWaitingForPayUi.
     */
    private boolean mWaitingForPayUi;
    private BroadcastReceiver mPurchaseFailReceiver;
    private PurchaseUpdateListener mUpdateListener;

    /** Whether a purchase was started and the pay screen has not shown yet. */
    public static boolean isWaitingForPayUi(PrimeSubsectionActivity activity) {
        return activity.mWaitingForPayUi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPrimeSubSectionBinding = ActivityPrimeSubSectionBinding.inflate(getLayoutInflater());
        setContentView(activityPrimeSubSectionBinding.getRoot());
        findViewById(com.model.x.launcher.R.id.prime_sub_close).setOnClickListener(new PrimeSubsectionClickListener(this));
        View[] offers = {activityPrimeSubSectionBinding.primeSubRemoveAd.getRoot(), activityPrimeSubSectionBinding.primeSubAll.getRoot(),
                activityPrimeSubSectionBinding.primeSubUnlockTheme.getRoot(), activityPrimeSubSectionBinding.primeSubUnlockFeature.getRoot()};
        // The SKU is taken into a local each pass, so each listener keeps its own product rather
        // than the last one.
        for (int i = 0; i < offers.length; i++) {
            String sku = SKUS.get(i);
            offers[i].setOnClickListener(v -> {
                mWaitingForPayUi = true;
                // Posts a Folder$9 task on the tapped view to run 10000 ms (10 s) after the tap,
                // before the purchase is asked for.
                v.postDelayed(new Folder$9(this, 10), 10000);
                mBillingManager.runWhenReady(sku);
            });
        }

        // Kept in a field because onResume passes the same listener into the product-details
        // callback holder.
        mUpdateListener = new PurchaseUpdateListener(this);
        mBillingManager = new BillingManager(this, mUpdateListener);
        mPurchaseFailReceiver = PrimeUserManager.registerPurchaseFailReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prices, again each time the screen comes back: product details where the connected
        // billing service has them, else the older sku details.
        if (mBillingManager.billingClient.a("fff").a == 0) {
            // One request entry per SKU, all of type "inapp", in SKUS order.
            ArrayList products = new ArrayList();
            for (String sku : SKUS) {
                products.add(new MultiCallback(sku, "inapp").buildParams());
            }
            mBillingManager.billingClient.d(products, new MultiCallbackHolder(mUpdateListener, 4));
        } else {
            // The fallback path asks for the same four SKUs and passes this screen as the listener
            // of the query.
            mBillingManager.billingClient.f("inapp", SKUS,
                    new StorageHolder(new SkuDetailsQuery(billing.BillingManager.getInstance(this), "inapp", this), 0));
        }
    }

    @Override
    public void onProductDetailsResponse(i_2 result, ArrayList list) {
        // Each item is posted on its own through runOnUiThread, which runs at once if already on
        // the UI thread. Each task gets this screen, the flag 1 and two fields of the details.
        for (Object details : list) {
            runOnUiThread(new LauncherModelTask13(this, 1, ((n_2) details).a, ((n_2) details).e));
        }
    }

    @Override
    public void onSkuDetailsResponse(i_2 result, ArrayList list) {
        // A null list is skipped, so no task is posted.
        if (list != null) {
            for (Object details : list) {
                runOnUiThread(new LauncherModelTask12(this, (t_2) details, ((t_2) details).price));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pay screen has come up over this one.
        mWaitingForPayUi = false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration and connection made in onCreate, so both must exist by the time
        // the screen is destroyed.
        unregisterReceiver(mPurchaseFailReceiver);
        mBillingManager.endConnection();
        super.onDestroy();
    }
}
