/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the library's broadcast manager. */
package com.android.billingclient.api;

import android.content.Context;

public final class l0_2 {
    public final Context a;
    public final Receiver d = new Receiver();
    public final Receiver e = new Receiver();

    public l0_2(Context context) {
        this.a = context;
    }

    /** A receiver of billing broadcasts; the stand-in never registers one. */
    public static final class Receiver {
        public boolean registered;

        /** Unregisters the receiver. */
        public void b(Context context) {
            registered = false;
        }
    }
}
