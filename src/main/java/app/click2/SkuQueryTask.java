package app.click2;

import app.billing.BitmapPoolAdapter;
import app.core.MultiCallback;

import com.android.billingclient.api.b_2;

import java.util.ArrayList;

/** Queries the details of one sku and starts its purchase flow once billing is connected. */
public final class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final String sku;
    public String productKey;

    public SkuQueryTask(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
        this.productKey = sku;
    }

    @Override
    public void run() {
        // The one-time product's details; their answer launches the purchase flow.
        ArrayList products = new ArrayList();
        products.add(new MultiCallback(sku, "inapp").buildParams());
        manager.billingClient.d(products, new BitmapPoolAdapter(5, this, new b_2(0)));
    }
}
