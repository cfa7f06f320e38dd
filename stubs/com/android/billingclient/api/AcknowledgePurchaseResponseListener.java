/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: told whether a purchase was acknowledged. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(i_2 result);
}
