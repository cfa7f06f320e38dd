// Stand-in for Google Play Billing internals (com.android.billingclient:billing), which are not
// available here: the log context of billing entries.
package com.google.android.gms.internal.play_billing;

public final class zzgu {
}
