/*
 * A ControlBarView for volume that adds nothing beyond the parent's constructor.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The control centre's volume bar.
 */
public class VolumeControlView extends ControlBarView {
    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
