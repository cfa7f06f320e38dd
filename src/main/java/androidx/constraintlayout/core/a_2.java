package androidx.constraintlayout.core;

import android.content.Context;

/** Static helpers of the app kept in this package: string building and layout math. */
public final class a_2 {
    private a_2() {
    }

    /** {@code sb + a + b + c}. */
    public static String concat(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    /** {@code sb + the context's package name + suffix}. */
    public static String concatPackageName(Context context, StringBuilder sb, String suffix) {
        return sb.append(context.getPackageName()).append(suffix).toString();
    }

    /** {@code (c - a * b) / d}: what is left of c after a * b, divided by d (e.g. a centring offset). */
    public static float y(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }

    /** {@code (a - b) / c + d}. */
    public static float B(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }
}
