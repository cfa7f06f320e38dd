// Stand-in for Google Play Billing (com.android.billingclient:billing), a service that can't be had
// here: the R8-renamed product details, whose a() is the product id. Billing never returns one.
package com.android.billingclient.api;

public final class t_2 {
    private final String productId;

    public t_2(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
