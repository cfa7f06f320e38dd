package shortcut;

import android.content.Context;

/**
 * Starts a shortcut shown in a super folder.
 */
public final class ShortcutLauncher {

    public static void start(Context context, String id, String title) {
        throw new UnsupportedOperationException("pending");
    }
}
