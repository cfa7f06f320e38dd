package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Weather clock style 7: the time with an animated weather icon.
 */
public class LiuDigtalClock7 extends FrameLayout {
    public View weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
