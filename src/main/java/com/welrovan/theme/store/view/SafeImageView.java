package com.welrovan.theme.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips a frame instead of crashing when its bitmap was recycled meanwhile.
 */
public class SafeImageView extends ImageView {
    public SafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // a recycled bitmap: nothing is drawn this frame
        }
    }
}
