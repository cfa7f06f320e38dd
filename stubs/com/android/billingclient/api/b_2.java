/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of BillingFlowParams.Builder. */
package com.android.billingclient.api;

import java.util.ArrayList;

public final class b_2 {
    public final int kind;
    /** The product details params. */
    public ArrayList a = new ArrayList();
    /** The sku details. */
    public ArrayList b = new ArrayList();

    public b_2(int kind) {
        this.kind = kind;
    }

    /** Builds the flow params; the builder itself carries them. */
    public Object b() {
        return this;
    }
}
