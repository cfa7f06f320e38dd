package toggles;

import android.content.Context;
import android.widget.ImageView;

/**
 * Bluetooth quick toggle; iconIds[0] off, iconIds[1] on.
 */
public class BluetoothToggle {
    public final Object context;
    public ImageView iconView;
    public int[] iconIds;

    public BluetoothToggle(Context context) {
        this.context = context;
    }
}
