// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: BillingFlowParams.ProductDetailsParams.Builder. Purchases never complete.
package com.android.billingclient.api;

public final class c_2 {
    public Object productDetails;
    public String b;

    public c_2(int unused) {
    }

    public void c(n_2 details) {
        this.productDetails = details;
    }

    public Object a() {
        return this;
    }
}
