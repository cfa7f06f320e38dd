package toggles;

import android.widget.ImageView;

/**
 * Quick toggle whose state changes arrive as broadcasts; iconIds[state].
 */
public abstract class BroadcastToggle {
    public ImageView iconView;
    public int[] iconIds;

    public abstract int getState();
}
