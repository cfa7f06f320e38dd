package android.support.v4.media;

import java.lang.ref.Reference;

/** Small static helpers that the build placed in this package (R8 outlines). */
public final class a_2 {
    private a_2() {
    }

    /** Keeps a value reachable up to this point; it has no other effect and accepts null. */
    public static void y(Object value) {
        Reference.reachabilityFence(value);
    }

    /** Linear interpolation: {@code (a - b) * c + d}, i.e. from d towards a by fraction c when b == d. */
    public static float A(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
