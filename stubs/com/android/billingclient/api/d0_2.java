/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the library's log-event factory. */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

public final class d0_2 {
    private d0_2() {
    }

    public static zzga a(int reason, int operation, i_2 result) {
        return new zzga(reason, operation, result.a);
    }

    public static Object c(int operation) {
        return new zzga(0, operation, 0);
    }
}
