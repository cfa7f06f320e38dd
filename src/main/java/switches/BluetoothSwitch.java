package switches;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.click2.ActionClickListener;
import app.dialog.PermissionPrompt;
import app.events.AppBroadcastReceiver;
import app.events.BluetoothToggleTask;
import app.events.EventReceiver;
import app.events.SettingsObserver;
import app.events.StateUpdateTask;

import com.jallevia.launcher.PermissionHelper;
import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import toggles.SettingsToggle;

/**
 * Bluetooth switch of the switch widget and of the control center; iconIds[0] off, iconIds[1] on.
 * A tap turns Bluetooth over (off the UI thread; from Android 13 the system does); the icon follows
 * the adapter's state broadcasts and the Bluetooth setting, and shows the adapter's state again whenever it is attached (the
 * control center's panel is detached while closed, and the broadcast is not sticky).
 */
public class BluetoothSwitch extends SettingsToggle {
    public final Context context;
    public BroadcastReceiver stateReceiver;
    public SettingsObserver settingsObserver;

    public BluetoothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.iconIds = new int[] {R.drawable.cc_toggle_off, R.drawable.cc_toggle_on};
        this.iconView = new ImageView(context);
        addView(this.iconView);
        setOnClickListener(v -> {
            // From Android 12 turning Bluetooth over needs BLUETOOTH_CONNECT (without it the toggle
            // throws): on the desktop its prompt asks for it first (ActionClickListener kind 1); the
            // control center's service window has no activity to ask from, and does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && PermissionHelper.checkBluetoothConnectPermission(context) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ((com.jallevia.launcher.Launcher) context).mShownDialog = new AlertDialog.Builder(context).setMessage(R.string.bluetooth_permission_prompt)
                            .setPositiveButton(R.string.confirm, new ActionClickListener(new PermissionPrompt(context), 1)).show();
                }
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // From Android 13 an app targeting it may not turn Bluetooth over (enable and disable do
            // nothing): the system asks to turn it on, or its Bluetooth settings open.
            if (adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ControlCenterPanel.openFromSwitch(context,
                        adapter.isEnabled() ? Settings.ACTION_BLUETOOTH_SETTINGS : BluetoothAdapter.ACTION_REQUEST_ENABLE);
            } else if (adapter != null) {
                new Thread(new BluetoothToggleTask(adapter.isEnabled() ? 0 : 1, adapter)).start();
            }
        });
    }

    @Override
    public int getState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? 1 : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new StateUpdateTask(this).run();
        // On the desktop the switch follows the adapter (EventReceiver kind 1, SettingsObserver kind 1);
        // in the control center's service window it is held weakly and also tells the app of the
        // new state (AppBroadcastReceiver kind 0, SettingsObserver kind 0).
        boolean desktop = this.context instanceof Activity;
        this.stateReceiver = desktop ? new EventReceiver(this, 1) : new AppBroadcastReceiver(this);
        ContextCompat.registerReceiver(this.context, this.stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        this.settingsObserver = desktop ? new SettingsObserver(this) : new SettingsObserver((SettingsToggle) this);
        this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(Settings.Global.BLUETOOTH_ON), false, this.settingsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.context.unregisterReceiver(this.stateReceiver);
        this.context.getContentResolver().unregisterContentObserver(this.settingsObserver);
        super.onDetachedFromWindow();
    }
}
