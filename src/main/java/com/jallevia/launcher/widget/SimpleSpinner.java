package com.jallevia.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A button with a drop-down list of entries (the folder's menu). */
public class SimpleSpinner extends LinearLayout {
    public SimpleSpinner(Context context) {
        super(context);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the drop-down list below {@code anchor}, or closes it when it is open. */
    public void toggleDropDownList(SimpleSpinner anchor) {
        throw new UnsupportedOperationException("pending");
    }
}
