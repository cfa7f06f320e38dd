/*
 * Pairs an activity's resolve result with the context that found it, for code that lists
 * launchable apps.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.ResolveInfo;

/** One launchable activity of an installed app. */
public class LaunchableApp {
    public final Context context;
    public final ResolveInfo resolveInfo;

    public LaunchableApp(Context context, ResolveInfo resolveInfo) {
        this.context = context;
        this.resolveInfo = resolveInfo;
    }
}
