/* Stand-in for an internal class of Google Play Billing (com.android.billingclient:billing), which cannot be had here: its logging and result helpers. */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.i_2;

public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The billing result that an intent carries. */
    public static i_2 zze(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return new i_2(6, "An internal error occurred.");
        }
        return new i_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }
}
