package app.store;

import android.content.Context;

import java.io.File;

/**
 * Files of the recommended apps that were downloaded.
 */
public final class RecentAppsStore {
    private RecentAppsStore() {
    }

    public static File getFile(Context context, String key) {
        throw new UnsupportedOperationException("pending");
    }
}
