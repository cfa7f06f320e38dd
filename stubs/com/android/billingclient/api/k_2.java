/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the pending-purchases parameters. */
package com.android.billingclient.api;

public final class k_2 {
    public final int a;

    public k_2(int flags) {
        this.a = flags;
    }
}
