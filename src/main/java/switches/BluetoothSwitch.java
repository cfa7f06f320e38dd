package switches;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Bluetooth switch of the switch widget; iconIds[0] off, iconIds[1] on.
 */
public class BluetoothSwitch extends FrameLayout {
    public final Context context;
    public ImageView iconView;
    public int[] iconIds;

    public BluetoothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
