package toggles;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi quick toggle.
 */
public class WifiToggle {
    public final WifiManager wifiManager;

    public WifiToggle(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
