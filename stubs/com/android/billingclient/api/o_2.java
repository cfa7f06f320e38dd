/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of ProductDetailsResponseListener. */
package com.android.billingclient.api;

import java.util.ArrayList;

public interface o_2 {
    void onProductDetailsResponse(i_2 result, ArrayList list);
}
