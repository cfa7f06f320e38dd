package androidx.privacysandbox.ads.adservices.measurement;

import android.app.ActivityOptions;

/** Helpers of the app kept in this package (not an androidx class) that pass ActivityOptions as an Object and back. */
public final class c_2 {
    private c_2() {
    }

    /** Passes the options on as a plain object. */
    public static Object toObject(ActivityOptions options) {
        return options;
    }

    /** Reads an object back as options. */
    public static ActivityOptions toOptions(Object options) {
        return (ActivityOptions) options;
    }
}
