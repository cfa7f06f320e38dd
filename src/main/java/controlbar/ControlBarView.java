package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import controlevent.ControlListener;

/**
 * A bar of the control center panel (brightness, volume); active while it is being dragged.
 */
public class ControlBarView extends View {
    public boolean active;
    public boolean pending;
    public ControlListener listener;
    public int brightness;

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrightness(int percent) {
        this.brightness = percent;
        invalidate();
    }
}
