package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import app.theme.ui.ProgressProperty;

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

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
