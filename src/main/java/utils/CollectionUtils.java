package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/** The current live wallpaper check, and the "no Play Store" dialog. */
public final class CollectionUtils {
    private CollectionUtils() {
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
