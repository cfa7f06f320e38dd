/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of SkuDetailsResponseListener. */
package com.android.billingclient.api;

import java.util.ArrayList;

public interface v_2 {
    void onSkuDetailsResponse(i_2 result, ArrayList list);
}
