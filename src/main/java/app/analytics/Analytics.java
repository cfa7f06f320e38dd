/*
 * Sends named events to MobclickAgent; logEvent and trackEvent make the same call, and
 * checkNotNull throws NullPointerException with the given message on null.
 */
package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Event logging. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
