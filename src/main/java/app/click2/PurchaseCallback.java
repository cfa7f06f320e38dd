package app.click2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.i_2;

/** Receives the answer to a purchase acknowledgement. */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener {
    public PurchaseCallback() {
    }

    @Override
    public void onAcknowledgePurchaseResponse(i_2 result) {
        throw new UnsupportedOperationException("pending");
    }
}
