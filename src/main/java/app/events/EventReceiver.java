/*
 * Shared BroadcastReceiver for six owners: kind selects the branch of onReceive and target is cast
 * to the owner type that branch expects. Kinds 0 and 1 redraw toggle icons from their current
 * state, 2 rebinds a frame widget when its entry changes, 3 runs a suggestion loader, 4 tracks
 * connectivity and restarts tracked requests when the network returns, and any other kind reloads
 * a live wallpaper preview. Only kind 0 holds its target weakly, set up by the BroadcastToggle
 * constructor.
 */
package app.events;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.RequestManager;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.SuggestionLoaderRunnable;

import connectivity.NetworkMonitor;
import com.bumptech.glide.manager.RequestTracker;
import frames.WidgetHolder;
import app.click2.StorageHolder;
import items.ItemHolder;
import livewallpaper.LiveWallpaperPreview;
import app.billing.BitmapPoolAdapter;
import photoframe.FileRecord;
import switches.BluetoothSwitch;
import toggles.BroadcastToggle;

import java.lang.ref.WeakReference;

public final class EventReceiver extends BroadcastReceiver {
    // selects which kind of target this receiver updates
    public final int kind;
    public final Object target;

    public EventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        int enabled = 0;
        switch (kind) {
            case 0:
                // The toggle is held weakly; once it is collected the broadcast does nothing.
                BroadcastToggle toggle = (BroadcastToggle) ((WeakReference) target).get();
                if (toggle != null) {
                    // States other than 0 and 1 leave the icon unchanged.
                    switch (toggle.getState()) {
                        case 0:
                            toggle.iconView.setImageResource(toggle.iconIds[0]);
                            return;
                        case 1:
                            toggle.iconView.setImageResource(toggle.iconIds[1]);
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 1:
                BluetoothSwitch bluetoothSwitch = (BluetoothSwitch) target;
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    // A missing adapter leaves enabled at 0, so the off icon shows; enabled
                    // indexes iconIds directly.
                    enabled = bluetoothAdapter.isEnabled() ? 1 : 0;
                }
                bluetoothSwitch.iconView.setImageResource(bluetoothSwitch.iconIds[enabled]);
                return;
            case 2:
                if (intent != null) {
                    String action = intent.getAction();
                    // Only the frame-update action counts; the entry is re-read by the holder's id
                    // and bound only when the store still returns it.
                    if (TextUtils.equals(action, "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                        WidgetHolder widgetHolder = (WidgetHolder) target;
                        FileRecord loadEntry = ((StorageHolder) widgetHolder.store).loadEntry(widgetHolder.entryId);
                        if (loadEntry != null) {
                            widgetHolder.bind(loadEntry);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ItemHolder itemHolder = (ItemHolder) target;
                // The common apps are read again in the background (one installed since joins them), then shown.
                LauncherModel.sWorker.post(() -> {
                    // The loader runs on the model's worker thread, and only after it returns is
                    // updateTask posted to the holder's handler, so the update follows the reload.
                    new SuggestionLoaderRunnable((Launcher) itemHolder.context, 1).run();
                    itemHolder.handler.post(itemHolder.updateTask);
                });
                return;
            case 4:
                NetworkMonitor monitor = (NetworkMonitor) target;
                // The previous value is kept so that only a real change acts; repeated broadcasts
                // with unchanged connectivity do nothing.
                boolean wasConnected = monitor.isConnected;
                monitor.isConnected = NetworkMonitor.checkConnected(context);
                if (wasConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean connected = monitor.isConnected;
                    }
                    BitmapPoolAdapter bitmapPoolAdapter = monitor.listener;
                    // Only a change from disconnected to connected restarts requests, done while
                    // holding the request manager's lock; losing the network only updates the
                    // flag.
                    if (monitor.isConnected) {
                        synchronized ((RequestManager) bitmapPoolAdapter.strategy) {
                            ((RequestTracker) bitmapPoolAdapter.keyPool).restartRequests();
                        }
                    }
                }
                return;
            default:
                // Any other kind reloads the preview on a live wallpaper items change.
                if (TextUtils.equals(intent.getAction(), "action_changed_live_wallpaper_items")) {
                    ((LiveWallpaperPreview) target).reload();
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 form, wrapping the toggle in the WeakReference that the kind 0 branch unwraps.
     */
    public EventReceiver(BroadcastToggle toggle) {
        this.kind = 0;
        this.target = new WeakReference<>(toggle);
    }
}
