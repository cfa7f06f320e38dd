package com.liveeffectlib.picmotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows the picture motion effect of the picked image. */
public class MotionPreviewView extends View {
    public MotionPreviewView(Context context) {
        super(context);
    }

    public MotionPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the preview from the current image and points. */
    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
