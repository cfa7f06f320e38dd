/*
 * Subclasses return from getState the index into icons of the icon for the current state, so it
 * must stay within the array's bounds.
 */
package statewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A toggle whose icon follows its state: icons[getState()].
 */
public abstract class StateToggle extends FrameLayout {
    public ImageView iconView;
    public int[] icons;

    public StateToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getState();
}
