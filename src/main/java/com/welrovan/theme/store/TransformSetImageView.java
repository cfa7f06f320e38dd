package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import app.theme.ui.ProgressProperty;
import app.theme.ui.TransformGestureListener;

/**
 * The wallpaper picture of the set screen: it can be panned sideways within [minTranslateX, 0]
 * and flung, which animates progress (the share of minTranslateX the picture is moved by).
 */
public class TransformSetImageView extends AppCompatImageView {
    public static final Property<TransformSetImageView, Float> PROGRESS = new ProgressProperty();

    public float progress;
    public ObjectAnimator animator;
    public final Matrix matrix = new Matrix();
    /** The leftmost translation of the picture (negative: picture wider than the view). */
    public float minTranslateX;

    public TransformSetImageView(Context context) {
        this(context, null);
    }

    public final GestureDetector detector;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new TransformGestureListener(this));
    }

    /** Drags and flings move the picture (TransformGestureListener). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Scales the picture to fill the view, its left edge shown; minTranslateX is how far it pans. */
    public void fit() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        minTranslateX = Math.min(0, getWidth() - drawable.getIntrinsicWidth() * scale);
        setProgress(0);
    }

    /** The part of the picture that the view shows, in the picture's own pixels. */
    public RectF visibleRect() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(rect);
        return rect;
    }

    /** Moves the picture to progress (0: left edge shown, 1: translated to minTranslateX). */
    public void setProgress(float progress) {
        this.progress = progress;
        float[] values = new float[9];
        matrix.getValues(values);
        matrix.postTranslate(minTranslateX * progress - values[Matrix.MTRANS_X], 0f);
        setImageMatrix(matrix);
        invalidate();
    }
}
