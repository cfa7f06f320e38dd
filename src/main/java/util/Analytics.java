package util;

import android.content.Context;
import com.umeng.analytics.MobclickAgent;

/** Event logging and control-center preferences. */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }
}
