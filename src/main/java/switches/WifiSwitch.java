package switches;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.events.AppBroadcastReceiver;
import app.events.StateUpdateTask;

import com.model.x.launcher.R;

import toggles.WifiToggle;

/**
 * Wi-Fi switch of the switch widget; iconIds[0] off, iconIds[1] on. A tap turns Wi-Fi over (off
 * the UI thread); the icon follows WIFI_STATE_CHANGED (AppBroadcastReceiver kind 1).
 */
public class WifiSwitch extends FrameLayout {
    public final WifiManager wifiManager;
    public ImageView iconView;
    public int[] iconIds = {R.drawable.cc_toggle_off, R.drawable.cc_toggle_on};
    public AppBroadcastReceiver stateReceiver;

    public WifiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.iconView = new ImageView(context);
        addView(this.iconView);
        refresh();
        setOnClickListener(v -> new Thread(new StateUpdateTask(new WifiToggle(getContext()), this.wifiManager.isWifiEnabled() ? 0 : 1)).start());
    }

    public void refresh() {
        this.iconView.setImageResource(this.iconIds[this.wifiManager.isWifiEnabled() ? 1 : 0]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.stateReceiver = new AppBroadcastReceiver(this, 1);
        ContextCompat.registerReceiver(getContext(), this.stateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.stateReceiver);
        super.onDetachedFromWindow();
    }
}
