/*
 * ImageButton used in a floating action menu; hide makes it INVISIBLE.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Floating action button of a FloatingActionMenu. */
public class FloatingActionButton extends android.widget.ImageButton {
    
    /** Hides the button. */
    public void hide() {
        // INVISIBLE rather than GONE keeps the button in measureChildren, so a
        // FloatingActionMenu's stack keeps its size.
        setVisibility(INVISIBLE);
    }

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
