package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The vertical ("N Style") page of the drawer, with a fast-scroll bar. */
public class AppsCustomizeCellLayoutNVertical extends CellLayout {
    private FastScrollCallback mFastScrollCallback;

    public AppsCustomizeCellLayoutNVertical(Context context) {
        super(context);
    }

    public AppsCustomizeCellLayoutNVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FastScrollCallback getFastScrollCallback(AppsCustomizeCellLayoutNVertical layout) {
        return layout.mFastScrollCallback;
    }

    /** Told when a fast scroll has ended. */
    public interface FastScrollCallback {
        void onFastScrollCompleted();
    }
}
