// Stand-in for an R8-renamed class of Play Billing (com.android.billingclient), which cannot be had
// here: the query-purchases parameters, built from a builder that holds the product type ("inapp"
// or "subs"). The billing stand-in never reports a purchase.
package com.android.billingclient.api;

public final class s_2 {
    /** The builder or value this object was made from. */
    public final Object a;

    public s_2(Object a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
