/*
 * Holds, as final fields set once in the constructor, the settings activity, the image that
 * previews the colour, a colour array and this slot's index.
 */
package breathlight;

import android.widget.ImageView;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

/** A colour slot of the breath light settings. */
public final class ColorSlot {

    public final BreathLightSettingActivity activity;
    public final ImageView preview;
    public final int[] colors;
    public final int index;

    public ColorSlot(BreathLightSettingActivity activity, ImageView preview, int[] colors, int index) {
        this.activity = activity;
        this.preview = preview;
        this.colors = colors;
        this.index = index;
    }
}
