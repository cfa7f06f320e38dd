package androidx.privacysandbox.ads.adservices.measurement;

import android.app.ActivityOptions;

/** API outline helpers that R8 placed in this package (not an androidx class). */
public final class c_2 {
    private c_2() {
    }

    /** Passes the options on as a plain object. */
    public static Object h(ActivityOptions options) {
        return options;
    }

    /** Reads an object back as options. */
    public static ActivityOptions y(Object options) {
        return (ActivityOptions) options;
    }
}
