package android.support.v4.media;

import java.lang.ref.Reference;

/** Keeps a value reachable up to the call; it has no other effect. */
public final class ValueHelper {
    private ValueHelper() {
    }

    public static void keepReachable(Object value) {
        Reference.reachabilityFence(value);
    }
}
