/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of QueryProductDetailsParams.Product. */
package com.android.billingclient.api;

public final class r_2 {
    /** The product id. */
    public final String a;
    /** The product type ("inapp" or "subs"). */
    public final String b;

    public r_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
