package app.click2;

import com.android.billingclient.api.v_2;

/** A query of sku details of one type ("inapp" or "subs") for a billing helper. */
public final class SkuDetailsQuery {
    public final billing.BillingManager billing;
    public final String skuType;
    public final v_2 listener;

    public SkuDetailsQuery(billing.BillingManager billing, String skuType, v_2 listener) {
        this.billing = billing;
        this.skuType = skuType;
        this.listener = listener;
    }
}
