package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import motion.CoordinateListener;

/**
 * Shows the picture of a picture-motion effect with the points the user placed on it.
 */
public class TextureCoordinateView extends View {
    public final List<Object> points = new ArrayList<>();
    public Object selectedPoint;
    public CoordinateListener listener;
    public Bitmap bitmap;

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits the new bitmap into the view and redraws. */
    public void refreshBitmap() {
        throw new UnsupportedOperationException("pending");
    }
}
