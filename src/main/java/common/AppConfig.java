/*
 * A single static check that returns true only when there is an active network that is connected.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device checks. */
public final class AppConfig {

    private AppConfig() {
    }

    /** Whether a network connection is available. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
