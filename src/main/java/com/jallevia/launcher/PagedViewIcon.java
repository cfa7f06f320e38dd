package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** An app icon with its label on a drawer page. */
public class PagedViewIcon extends TextView {
    public PagedViewIcon(Context context) {
        super(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
