package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The page strip of the desktop's edit mode; its delayed work runs through TaskRunnable(this, 2). */
public class EditModePagedView extends FrameLayout {

    public EditModePagedView(Context context) {
        super(context);
    }

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onDelayedRun(EditModePagedView view) {
        throw new UnsupportedOperationException("pending");
    }
}
