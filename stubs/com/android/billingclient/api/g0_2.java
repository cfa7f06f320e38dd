// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: the billing log transport; entries stay in memory. Purchases never complete.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzhe;

import java.util.ArrayList;

public final class g0_2 {
    public final Context context;
    public final ArrayList<zzhe> entries = new ArrayList<>();

    public g0_2(Context context) {
        this.context = context;
    }

    public void a(zzhe entry) {
        this.entries.add(entry);
    }
}
