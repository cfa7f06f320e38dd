/*
 * Static helpers that start an activity and report success as a boolean; launch and startActivity
 * both delegate to start.
 */
package util;

import android.content.Context;
import android.content.Intent;

/** Starts activities. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** Starts the activity; false when it could not start. */
    public static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean launch(Context context, Intent intent) {
        return start(context, intent);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return start(context, intent);
    }
}
