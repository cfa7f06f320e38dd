// Stand-in for Google Play Billing (com.android.billingclient:billing), a service that can't be had
// here: the R8-renamed SkuDetails, whose a() is the product id. Only a product a test listed is returned.
package com.android.billingclient.api;

public final class t_2 {
    private final String productId;
    /** "inapp" or "subs". */
    public final String type;
    /** The price, formatted for display. */
    public final String price;

    public t_2(String productId, String type, String price) {
        this.productId = productId;
        this.type = type;
        this.price = price;
    }

    public String a() {
        return productId;
    }
}
