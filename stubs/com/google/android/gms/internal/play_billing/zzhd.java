// Stand-in for Google Play Billing internals (com.android.billingclient:billing), which are not
// available here: the builder of a billing log entry.
package com.google.android.gms.internal.play_billing;

public final class zzhd {
    public zzgu context;
    public zzga event;
    public zzge status;

    public zzhd zzn(zzgu context) {
        this.context = context;
        return this;
    }

    public zzhd zzl(zzga event) {
        this.event = event;
        return this;
    }

    public zzhd zzm(zzge status) {
        this.status = status;
        return this;
    }

    public Object zzf() {
        return new zzhe(this.context, this.event, this.status);
    }
}
