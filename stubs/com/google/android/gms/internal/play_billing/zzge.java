// Stand-in for Google Play Billing internals (com.android.billingclient:billing), which are not
// available here: a logged billing status.
package com.google.android.gms.internal.play_billing;

public final class zzge {
}
