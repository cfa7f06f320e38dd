/*
 * Watches connectivity broadcasts for a listener. The connection state is recorded when register
 * runs, and an EventReceiver of kind 4 then handles each CONNECTIVITY_ACTION broadcast. register
 * must come before unregister, because unregister removes the stored receiver and then clears it.
 */
package connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import app.billing.BitmapPoolAdapter;

import app.events.EventReceiver;

/**
 * Watches the connection; on a switch to connected the listener restarts its requests
 * (EventReceiver kind 4).
 */
public class NetworkMonitor {
    public final Context context;
    public final BitmapPoolAdapter listener;
    public boolean isConnected;
    public EventReceiver receiver;

    public NetworkMonitor(Context context, BitmapPoolAdapter listener) {
        // The application context is kept, so the monitor does not hold the caller's activity and
        // the registration can outlive it.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static boolean checkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void register() {
        // Records the state at registration, the starting value that later broadcasts are judged
        // against.
        this.isConnected = checkConnected(this.context);
        this.receiver = new EventReceiver(this, 4);
        ContextCompat.registerReceiver(this.context, this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    public void unregister() {
        this.context.unregisterReceiver(this.receiver);
        // Clearing the field means a second unregister without a register in between passes null.
        this.receiver = null;
    }
}
