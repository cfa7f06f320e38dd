/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the result of a billing call. */
package com.android.billingclient.api;

public final class BillingResult extends i_2 {
    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
