package switches;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.events.AppBroadcastReceiver;
import app.events.EventReceiver;
import app.events.StateUpdateTask;

import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import toggles.BroadcastToggle;

/**
 * Wi-Fi switch of the switch widget and of the control center; iconIds[0] off, iconIds[1] on. A
 * tap turns Wi-Fi over (off the UI thread; from Android 10 the system's panel does); the icon
 * follows WIFI_STATE_CHANGED.
 */
public class WifiSwitch extends BroadcastToggle {
    public final WifiManager wifiManager;
    public BroadcastReceiver stateReceiver;

    public WifiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconIds = new int[] {R.drawable.cc_toggle_off, R.drawable.cc_toggle_on};
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.iconView = new ImageView(context);
        addView(this.iconView);
        refresh();
        setOnClickListener(v -> {
            // From Android 10 an app targeting it may not turn Wi-Fi over (setWifiEnabled does nothing): the system's panel opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ControlCenterPanel.openFromSwitch(context, Settings.Panel.ACTION_WIFI);
            } else {
                new Thread(new StateUpdateTask(this, getState() == 1 ? 0 : 1)).start();
            }
        });
    }

    /** 1 once Wi-Fi is enabled; enabling, disabling and unknown count as off. */
    @Override
    public int getState() {
        return this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED ? 1 : 0;
    }

    public void refresh() {
        this.iconView.setImageResource(this.iconIds[getState()]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the desktop AppBroadcastReceiver kind 1; in the control center's service window the
        // switch is held weakly (EventReceiver kind 0).
        this.stateReceiver = getContext() instanceof Activity ? new AppBroadcastReceiver(this, 1) : new EventReceiver(this);
        ContextCompat.registerReceiver(getContext(), this.stateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.stateReceiver);
        super.onDetachedFromWindow();
    }
}
