package com.jallevia.widget.rahmen.util;

import android.content.Context;
import android.util.AttributeSet;

/** Surface of the photo-frame crop screen. */
public class MySurfaceView extends android.view.SurfaceView {
    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
