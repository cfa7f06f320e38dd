package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preference helpers of the control center and the live wallpapers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Saves the brightness chosen in the control center, in percent.
     */
    public static void saveBrightness(Context context, int percent) {
        throw new UnsupportedOperationException("pending");
    }

    /**
     * Name of the live wallpaper in use.
     */
    public static String getCurrentName(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
