package switches;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Wi-Fi switch of the switch widget; iconIds[0] off, iconIds[1] on.
 */
public class WifiSwitch extends FrameLayout {
    public final WifiManager wifiManager;
    public ImageView iconView;
    public int[] iconIds;

    public WifiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
