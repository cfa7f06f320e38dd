/*
 * Two static helpers: one starts an activity and reports a missing or refused target as false
 * instead of throwing, and one turns dp into whole pixels.
 */
package graphics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Activity and size helpers. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Starts the activity; false when none can handle the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Only ActivityNotFoundException and SecurityException become false; any other exception
        // still propagates.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // applyDimension multiplies dp by the display density, then the result is rounded: 10 dp
        // at density 2.75 is 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
