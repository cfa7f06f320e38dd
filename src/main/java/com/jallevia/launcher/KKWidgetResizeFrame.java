package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame around a launcher widget being resized. */
public class KKWidgetResizeFrame extends FrameLayout {
    public KKWidgetResizeFrame(Context context) {
        super(context);
    }

    public KKWidgetResizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Snaps the frame to the widget's new size; {@code animate} slides it there. */
    public void snapToWidget(boolean animate) {
        throw new UnsupportedOperationException("pending");
    }
}
