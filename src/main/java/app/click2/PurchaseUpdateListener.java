package app.click2;

import com.android.billingclient.api.o_2;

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

    public void onPurchasesUpdated(ArrayList purchases) {
        throw new UnsupportedOperationException("pending");
    }
}
