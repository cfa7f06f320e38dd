package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The frame around one of the launcher's own widgets being resized. */
public class KKWidgetResizeFrame extends AppWidgetResizeFrame {
    public KKWidgetResizeFrame(Context context) {
        super(context);
    }

    public KKWidgetResizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame slides to the widget's new size once the widget has been laid out again. */
    @Override
    protected void onResizeDone() {
        post(new Folder$7(this, 7));
    }
}
