package com.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A digital weather clock widget. */
public class LiuDigtalClock extends FrameLayout {

    public static void handleClick(LiuDigtalClock clock, View view) {
        throw new UnsupportedOperationException("pending");
    }

    public static void onResultReceived(LiuDigtalClock clock, String result) {
        throw new UnsupportedOperationException("pending");
    }

    public static Bitmap getBitmap(Object source) {
        throw new UnsupportedOperationException("pending");
    }

    public LiuDigtalClock(Context context) {
        super(context);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
