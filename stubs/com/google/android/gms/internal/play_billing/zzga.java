/* Stand-in for an internal class of Google Play Billing (com.android.billingclient:billing), which cannot be had here: a billing log event. */
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public zzga(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }
}
