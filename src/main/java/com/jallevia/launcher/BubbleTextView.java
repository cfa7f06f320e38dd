package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The icon with its label on the desktop, dock and folders. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Switches the dimmed label colour for a dark (true) or light (false) wallpaper. */
    public static void updateDimmedColor(Context context, boolean darkWallpaper) {
        throw new UnsupportedOperationException("pending");
    }
}
