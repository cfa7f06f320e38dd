package com.jallevia.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content area of an OS-style widget. A widget sets the offsets of its content inside the
 * card (-1 lets the content fill the card).
 */
public class OSWidgetContainer extends FrameLayout {
    public int horizontalOffset;
    public int verticalOffset;

    public OSWidgetContainer(Context context) {
        super(context);
    }
}
