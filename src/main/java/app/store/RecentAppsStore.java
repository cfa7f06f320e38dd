package app.store;

import android.content.Context;

import java.io.File;

/**
 * Files of the recommended apps that were downloaded.
 */
public final class RecentAppsStore {
    private RecentAppsStore() {
    }

    /** Where the resource of the recommended app with this key is cached; it exists once downloaded. */
    public static File getFile(Context context, String key) {
        return new File(new File(context.getCacheDir(), "recommend"), key);
    }
}
