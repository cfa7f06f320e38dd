package freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the settings of free-style widgets in "free_style_share_pre", every key prefixed with
 * the style id (e.g. "3free_style_apps").
 */
public final class FreeStyleSettings {

    private FreeStyleSettings() {
    }

    static SharedPreferences prefs(Context context) {
        // MODE_MULTI_PROCESS, as the other free-style settings use.
        return context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
    }

    /** The custom arrangement (JSON of the app positions), or none when json is null or empty (another style's OK). */
    public static void saveCustomPattern(Context context, int styleId, String json) {
        if (json == null || json.isEmpty()) {
            prefs(context).edit().remove(styleId + "free_style_custom_pattern").apply();
        } else {
            prefs(context).edit().putString(styleId + "free_style_custom_pattern", json).apply();
        }
    }

    /** The apps (FreeStyleAppInfo) of the style, in order. */
    public static void saveApps(int styleId, Context context, List apps) {
        JSONArray array = new JSONArray();
        try {
            for (Object app : apps) {
                FreeStyleAppInfo info = (FreeStyleAppInfo) app;
                array.put(new JSONObject().put("component", info.component.flattenToString()).put("title", info.title));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs(context).edit().putString(styleId + "free_style_apps", array.toString()).commit();
    }

    /** The apps that saveApps stored for the style. */
    public static ArrayList<FreeStyleAppInfo> loadApps(Context context, int styleId) {
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(styleId + "free_style_apps", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new FreeStyleAppInfo(ComponentName.unflattenFromString(app.getString("component")), app.optString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }

    /** The style (index in the style list) chosen for the style id. */
    public static int getSelectedStyle(Context context, int styleId) {
        return prefs(context).getInt(styleId + "free_style_selected", 0);
    }
}
