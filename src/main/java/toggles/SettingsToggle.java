package toggles;

import android.widget.ImageView;

/**
 * Quick toggle backed by a system setting; iconIds[state].
 */
public abstract class SettingsToggle {
    public ImageView iconView;
    public int[] iconIds;

    public abstract int getState();

    public void updateIcon(int state) {
        this.iconView.setImageResource(this.iconIds[state]);
    }
}
