package recents;

import android.content.Context;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Holds the recommended apps that are not installed yet, rebuilt from the stored JSON.
 */
public final class RecentAppsStore {
    public static final String KEY_RECENTS_JSON = "recent_apps_json";

    /** The current list; code that rebuilds or reads it locks on the list itself. */
    public static final ArrayList<RecentApp> recentApps = new ArrayList<>();

    /**
     * The stored recents JSON, or null when none was saved.
     */
    public static String loadJson(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_RECENTS_JSON, null);
    }
}
