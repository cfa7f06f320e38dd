// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (com.umeng.umsdk:common), the set-up of
// Umeng analytics: the vendor SDK can't be had here, and nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean sInitialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        sInitialized = true;
    }
}
