package android.support.v4.media;

import java.lang.ref.Reference;

/** Small static helpers of the app kept in this package. */
public final class a_2 {
    private a_2() {
    }

    /** Keeps a value reachable up to this point; it has no other effect and accepts null. */
    public static void keepReachable(Object value) {
        Reference.reachabilityFence(value);
    }

    /** Linear interpolation: {@code (a - b) * c + d}, i.e. from d towards a by fraction c when b == d. */
    public static float lerp(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
