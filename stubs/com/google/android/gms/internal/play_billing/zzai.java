/* Stand-in for an internal class of Google Play Billing (com.android.billingclient:billing), which cannot be had here: an immutable list. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzai {
    private zzai() {
    }

    /** An empty list. */
    public static List zzk() {
        return Collections.emptyList();
    }

    /** An unmodifiable copy. */
    public static Object zzj(Collection items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
