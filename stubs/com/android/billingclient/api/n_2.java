// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: ProductDetails. Purchases never complete.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    /** The product id. */
    public final String a;
    /** The product type, "inapp" or "subs". */
    public String d;
    /** The formatted price of a one-time product. */
    public final String e;
    public List h = new ArrayList();

    public n_2(t_2 listed) {
        this.a = listed.a();
        this.d = listed.type;
        this.e = listed.price;
    }
}
