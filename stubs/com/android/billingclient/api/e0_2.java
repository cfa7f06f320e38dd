// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: the billing logger interface. Purchases never complete.
package com.android.billingclient.api;

public interface e0_2 {
}
