// Stand-in for Google Play Billing internals (com.android.billingclient:billing), which are not
// available here: a billing log entry.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
    public final zzgu context;
    public final zzga event;
    public final zzge status;

    public zzhe(zzgu context, zzga event, zzge status) {
        this.context = context;
        this.event = event;
        this.status = status;
    }

    public static zzhd zzy() {
        return new zzhd();
    }
}
