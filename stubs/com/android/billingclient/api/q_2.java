/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of PurchasesResponseListener. */
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void c(i_2 result, List list);
}
