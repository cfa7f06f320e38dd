// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not available
// here: ProductDetails. Purchases never complete.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public String d;
    public List h = new ArrayList();
}
