/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the acknowledge call. The stand-in has no service: the purchase is not
   acknowledged. */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class b0_2 implements Callable<Object> {
    public final a_2 client;
    public final Object params;
    public final AcknowledgePurchaseResponseListener listener;
    public final int kind;

    public b0_2(a_2 client, Object params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        listener.onAcknowledgePurchaseResponse(f0_2.l);
        return null;
    }
}
