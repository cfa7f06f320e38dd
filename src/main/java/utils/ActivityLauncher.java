/*
 * Static display helpers: the status bar height from the platform's dimension resource, and a
 * dp-to-pixel conversion.
 */
package utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float dpToPx(int dp, DisplayMetrics metrics) {
        // For example, 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
