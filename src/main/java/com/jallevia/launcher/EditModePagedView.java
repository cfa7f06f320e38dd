package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The button strip of the desktop's edit mode (the overview): it shows at once but fades in only
 * once the pages have shrunk, through TaskRunnable(this, 2).
 */
public class EditModePagedView extends LinearLayout {

    public EditModePagedView(Context context) {
        super(context);
    }

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the strip, see-through until the delayed run. */
    public void show(long delay) {
        setAlpha(0f);
        setVisibility(VISIBLE);
        postDelayed(new TaskRunnable(this, 2), delay);
    }

    public static void onDelayedRun(EditModePagedView view) {
        view.animate().alpha(1f).setDuration(150);
    }
}
