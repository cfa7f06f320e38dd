package android.support.v4.media;

import java.lang.ref.Reference;

/** A helper that the build left behind: it keeps a value reachable and has no other effect. */
public final class ValueHelper {
    private ValueHelper() {
    }

    public static void handle(Object value) {
        Reference.reachabilityFence(value);
    }
}
