/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: told the details of the queried skus. */
package com.android.billingclient.api;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, ArrayList list);
}
