/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of BillingResult. */
package com.android.billingclient.api;

public class i_2 {
    /** The response code. */
    public final int a;
    /** The debug message. */
    public final String b;

    public i_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
