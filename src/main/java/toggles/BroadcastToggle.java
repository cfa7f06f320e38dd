package toggles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Quick toggle whose state changes arrive as broadcasts; iconIds[state].
 */
public abstract class BroadcastToggle extends FrameLayout {
    public ImageView iconView;
    public int[] iconIds;

    public BroadcastToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getState();
}
