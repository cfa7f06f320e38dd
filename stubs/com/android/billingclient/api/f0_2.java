/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the R8 name of the library's BillingResult constants. */
package com.android.billingclient.api;

public final class f0_2 {
    public static final i_2 b = new i_2(-2, "Client does not support the feature.");
    public static final i_2 c = new i_2(3, "Billing service unavailable on device.");
    public static final i_2 d = new i_2(5, "Client is already in the process of connecting to billing service.");
    public static final i_2 i = new i_2(5, "Invalid purchase token.");
    public static final i_2 k = new i_2(0, "");
    public static final i_2 l = new i_2(-1, "Service connection is disconnected.");
    public static final i_2 m = new i_2(-3, "Timeout communicating with service.");

    private f0_2() {
    }
}
