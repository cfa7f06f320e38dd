package app.click2;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.i_2;

/** Receives the answer to a purchase acknowledgement. */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener {
    public PurchaseCallback() {
    }

    @Override
    public void onAcknowledgePurchaseResponse(i_2 result) {
        // An unacknowledged purchase is acknowledged again on the next purchase query.
        Log.d("BillingManager", "acknowledge: " + result.a + " " + result.b);
    }
}
