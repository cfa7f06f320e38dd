package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import com.umeng.analytics.MobclickAgent;

/** Event logging and control-center preferences. */
public final class Analytics {

    private static final String CONTROL_PREFS = "pref_control_center_prefernce";
    private static final String KEY_SELECTED_CONTROLS = "pref_control_center_selected_controls";

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }

    private static SharedPreferences controlPrefs(Context context) {
        return context.getSharedPreferences(CONTROL_PREFS, Context.MODE_PRIVATE);
    }

    /** The controls of the control center, as "component;component;...". */
    public static String getSelectedControls(Context context) {
        return controlPrefs(context).getString(KEY_SELECTED_CONTROLS, "");
    }

    public static void setSelectedControls(Context context, String controls) {
        controlPrefs(context).edit().putString(KEY_SELECTED_CONTROLS, controls).apply();
    }

    /** Saves the order of the controls (same format as setSelectedControls). */
    public static void saveControlOrder(Context context, String order) {
        setSelectedControls(context, order);
    }

    /** The colour of the control center's edge button. */
    public static int getButtonColor(Context context) {
        return controlPrefs(context).getInt("pref_control_center_button_color", Color.WHITE);
    }
}
