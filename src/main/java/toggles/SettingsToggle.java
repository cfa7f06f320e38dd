/*
 * Base for a toggle view whose subclasses report a state; updateIcon shows the iconIds entry at
 * that state.
 */
package toggles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Quick toggle backed by a system setting; iconIds[state].
 */
public abstract class SettingsToggle extends FrameLayout {
    public ImageView iconView;
    public int[] iconIds;

    public SettingsToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getState();

    /**
     * iconView and iconIds must be set, and state must be a valid index of iconIds, or this
     * throws.
     */
    public void updateIcon(int state) {
        this.iconView.setImageResource(this.iconIds[state]);
    }
}
