package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame with handles around a desktop widget being resized. */
public class AppWidgetResizeFrame extends FrameLayout {
    public AppWidgetResizeFrame(Context context) {
        super(context);
    }

    public AppWidgetResizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
