/*
 * Lets the user mark points on the picture. fit maps picture pixels to view pixels, scaled and
 * centred. A finished tap is mapped back through the inverse of fit, then selects a nearby point
 * or adds a new one, and the listener activity updates its controls. onDraw draws the picture
 * through fit and each point as a circle, with the selected one in orange.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import motion.CoordinateListener;

/**
 * Shows the picture of a picture-motion effect with the points the user placed on it. A tap
 * places a point (a PointF in picture pixels) or selects the one under the finger.
 */
public class TextureCoordinateView extends View {
    /**
     * Every entry is a PointF in picture pixels; MotionPreviewView casts them the same way.
     */
    public final List<Object> points = new ArrayList<>();
    public Object selectedPoint;
    public CoordinateListener listener;
    public Bitmap bitmap;
    /** Picture to view coordinates. */
    public final Matrix fit = new Matrix();
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits the new bitmap into the view and redraws. */
    public void refreshBitmap() {
        fit.reset();
        // Without a bitmap or a laid-out size, fit stays the identity; the call from onSizeChanged
        // sets it once the view has its size.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        refreshBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move are still consumed while a picture is shown, so that the up event ending
        // the tap reaches this view.
        if (bitmap == null || event.getAction() != MotionEvent.ACTION_UP) {
            return bitmap != null;
        }
        float[] at = {event.getX(), event.getY()};
        Matrix toPicture = new Matrix();
        fit.invert(toPicture);
        toPicture.mapPoints(at);
        // A 1200 by 800 picture gives a reach of 60; in a 600 by 600 view (scale 0.5, 100 px top
        // margin), a tap at (300, 300) maps to (600, 400).
        float reach = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 20f;
        selectedPoint = null;
        for (Object point : points) {
            PointF p = (PointF) point;
            // If several points are within reach, the last one in the list wins.
            if (Math.hypot(p.x - at[0], p.y - at[1]) < reach) {
                selectedPoint = p;
            }
        }
        if (selectedPoint == null) {
            selectedPoint = new PointF(at[0], at[1]);
            points.add(selectedPoint);
        }
        invalidate();
        if (listener != null) {
            ((PicMotionActivity) listener).updateControls();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, fit, null);
        float[] at = new float[2];
        for (Object point : points) {
            at[0] = ((PointF) point).x;
            at[1] = ((PointF) point).y;
            fit.mapPoints(at);
            pointPaint.setColor(point == selectedPoint ? 0xFFFF9800 : 0xFFFFFFFF);
            canvas.drawCircle(at[0], at[1], 12f, pointPaint);
        }
    }
}
