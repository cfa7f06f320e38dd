package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/** Small checks on collections, and the "no Play Store" dialog. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** True when the live wallpaper called name is the one in use. */
    public static boolean isCurrentWallpaper(Context context, String name) {
        return TextUtils.equals(helpers.CollectionUtils.getCurrentName(context), name);
    }

    /** Tells the user that Google Play is needed to pay. */
    public static Dialog createNoPlayStoreDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(com.model.x.launcher.R.string.no_google_play)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
