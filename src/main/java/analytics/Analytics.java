package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's analytics wrapper: events go to the analytics service. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
