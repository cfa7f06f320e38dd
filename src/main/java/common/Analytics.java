package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.umeng.analytics.MobclickAgent;
import com.welrovan.theme.store.ThemeDetailActivity;

import java.util.Collection;
import java.util.List;

import model.ThemeInfo;

/**
 * Screen metrics that the store grids size their cells by, the store's analytics events and a few
 * helpers of the feedback chat and the image loaders.
 */
public final class Analytics {
    /** Width of the screen in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** The style of the store's Material dialogs. */
    public static int dialogStyle(Context context) {
        return com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }

    /** Opens the detail page of a theme. */
    public static void showThemeDetail(Context context, ThemeInfo theme) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("theme_data", theme);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** The feedback messages stored on the device (the chat file's text). */
    public static Collection parseLocalMessages(String chatData) {
        throw new UnsupportedOperationException("pending");
    }

    /** The feedback messages of the server's answer. */
    public static Collection parseServerMessages(String serverResponse) {
        throw new UnsupportedOperationException("pending");
    }

    /** The feedback messages as the JSON that the chat file stores. */
    public static Object toJson(List messages) {
        throw new UnsupportedOperationException("pending");
    }

    /** The id under which this device sends feedback. */
    public static String getUid(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
