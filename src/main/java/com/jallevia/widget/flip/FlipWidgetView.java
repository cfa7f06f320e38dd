package com.jallevia.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The flip widget. */
public class FlipWidgetView extends FrameLayout {

    public void flip() {
        throw new UnsupportedOperationException("pending");
    }

    public FlipWidgetView(Context context) {
        super(context);
    }

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
