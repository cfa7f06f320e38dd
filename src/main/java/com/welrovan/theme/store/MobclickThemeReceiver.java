/*
 * Forwards the theme store's analytics events to the Umeng MobclickAgent; each of the three static
 * methods makes the same call, passing the event name unchanged.
 */
package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The theme store's analytics events (sent through the Umeng agent).
 */
public final class MobclickThemeReceiver {
    /**
     * Never instantiated; every member is static.
     */
    private MobclickThemeReceiver() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logThemeAction(Context context, String action) {
        MobclickAgent.onEvent(context, action);
    }
}
