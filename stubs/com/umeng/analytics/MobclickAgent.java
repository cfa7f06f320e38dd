// Stand-in for Umeng analytics (com.umeng.umsdk:common), a remote analytics service that can't be
// had here: it records nothing remote.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        // Nothing is recorded.
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // Nothing is recorded.
    }

    public static void onEvent(Context context, String eventId, String label) {
        // Nothing is recorded.
    }

    public static void reportError(Context context, Throwable error) {
        // Nothing is reported.
    }

    public static void reportError(Context context, String error) {
        // Nothing is reported.
    }

    public static void onKillProcess(Context context) {
        // Nothing to flush.
    }

    public static void onPause(Context context) {
        // No session is recorded.
    }

    public static void onResume(Context context) {
        // No session is recorded.
    }
}
