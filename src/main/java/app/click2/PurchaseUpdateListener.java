package app.click2;

import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p;

import java.util.ArrayList;

/**
 * Receives the verified purchases of a BillingManager and the product details it queried
 * ({@code listener}).
 */
public class PurchaseUpdateListener {
    public BillingManager manager;
    public o_2 listener;

    public PurchaseUpdateListener() {
    }

    public PurchaseUpdateListener(o_2 listener) {
        this.listener = listener;
    }

    /** A verified purchase of prime, or of a yearly prime, makes the user prime. */
    public void onPurchasesUpdated(ArrayList purchases) {
        for (Object purchase : purchases) {
            p verified = (p) purchase;
            // purchaseState 4 is pending: not paid yet.
            if (verified.c.optInt("purchaseState", 1) == 4) {
                continue;
            }
            if (verified.a().contains("x_launcher_pro_onetime_buy")) {
                PrimeUserManager.setPrimeUser(manager.activity);
            } else if (verified.a().contains("x_launcher_pro_year")) {
                PrimeUserManager.setYearlyPrimeUser(manager.activity, true);
            }
        }
    }
}
