/*
 * Static wrapper that builds a Toast without showing it; duration comes before text, unlike
 * Toast.makeText.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

/** Makes toasts. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
