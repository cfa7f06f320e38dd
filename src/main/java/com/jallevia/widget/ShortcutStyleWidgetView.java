package com.jallevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A desktop widget drawn in the style of a shortcut icon. */
public class ShortcutStyleWidgetView extends FrameLayout {

    public ShortcutStyleWidgetView(Context context) {
        super(context);
    }

    public ShortcutStyleWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
