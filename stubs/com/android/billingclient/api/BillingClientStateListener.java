/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: told when the connection to the billing service is set up. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingResult(i_2 result);
}
