/*
 * A ControlBarView for brightness that adds nothing beyond the parent's constructor.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The control centre's brightness bar.
 */
public class BrightnessControlView extends ControlBarView {
    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
