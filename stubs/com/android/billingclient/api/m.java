// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: ProductDetails.SubscriptionOfferDetails. Purchases never complete.
package com.android.billingclient.api;

public final class m {
    public String a;
}
