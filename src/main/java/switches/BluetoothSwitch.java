package switches;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.events.BluetoothToggleTask;
import app.events.EventReceiver;
import app.events.SettingsObserver;
import app.events.StateUpdateTask;

import com.model.x.launcher.R;

/**
 * Bluetooth switch of the switch widget; iconIds[0] off, iconIds[1] on. A tap turns Bluetooth
 * over (off the UI thread); the icon follows the adapter's state broadcasts (EventReceiver kind
 * 1) and the Bluetooth setting (SettingsObserver kind 1).
 */
public class BluetoothSwitch extends FrameLayout {
    public final Context context;
    public ImageView iconView;
    public int[] iconIds = {R.drawable.cc_toggle_off, R.drawable.cc_toggle_on};
    public EventReceiver stateReceiver;
    public SettingsObserver settingsObserver;

    public BluetoothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.iconView = new ImageView(context);
        addView(this.iconView);
        new StateUpdateTask(this).run();
        setOnClickListener(v -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                new Thread(new BluetoothToggleTask(adapter.isEnabled() ? 0 : 1, adapter)).start();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.stateReceiver = new EventReceiver(this, 1);
        ContextCompat.registerReceiver(this.context, this.stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        this.settingsObserver = new SettingsObserver(this);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(Settings.Global.BLUETOOTH_ON), false, this.settingsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.context.unregisterReceiver(this.stateReceiver);
        this.context.getContentResolver().unregisterContentObserver(this.settingsObserver);
        super.onDetachedFromWindow();
    }
}
