package app.click2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The prime (paid) state of the user. Only a completed purchase sets it (through
 * {@link #setPrimeUser} / {@link #setYearlyPrimeUser}, called by the billing flow).
 */
public final class PrimeUserManager {
    static final String KEY_PRIME_USER = "key_prime_user";
    static final String KEY_YEARLY_PRIME_USER = "key_yearly_prime_user";

    private PrimeUserManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean(KEY_PRIME_USER, false) || prefs.getBoolean(KEY_YEARLY_PRIME_USER, false);
    }

    public static void setPrimeUser(Activity activity) {
        prefs(activity).edit().putBoolean(KEY_PRIME_USER, true).apply();
    }

    public static void setYearlyPrimeUser(Activity activity, boolean prime) {
        prefs(activity).edit().putBoolean(KEY_YEARLY_PRIME_USER, prime).apply();
    }

    /** Adding apps to a folder is a prime feature. */
    public static boolean isAddAppsLocked(Activity activity) {
        return !isPrimeUser(activity);
    }

    /** Colouring a folder is a prime feature. */
    public static boolean isFolderColorLocked(Activity activity) {
        return !isPrimeUser(activity);
    }

    public static boolean isFeatureLocked(Context context) {
        return !isPrimeUser(context);
    }

    /** The name of an icon shape of a theme (its id in the theme's config). */
    public static String shapeName(int iconShape) {
        throw new UnsupportedOperationException("pending");
    }

    public static boolean checkPrimeRequired(Activity activity) {
        throw new UnsupportedOperationException("pending");
    }

    public static void setupActivity(Activity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
