package helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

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
     * Saves the brightness chosen in the control center, in percent, as the screen's brightness
     * (manual mode, so that it holds), rounded up so that the panel shows that percent again.
     */
    public static void saveBrightness(Context context, int percent) {
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, (percent * 255 + 99) / 100);
    }

    /**
     * Name of the live wallpaper in use, kept beside its type (pref_live_wallpaper_type); null
     * when none was set.
     */
    public static String getCurrentName(Context context) {
        return getPrefs(context).getString("pref_live_wallpaper_name", null);
    }
}
