package com.liveeffectlib.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import scene.LiveEffectScene;

/**
 * Shows the wallpaper's layers stacked on the live wallpaper preview screen; the layers move with
 * the tilt (parallax) as the scene of the preview's GL view.
 */
public class LayerPreviewView extends View {
    public LiveEffectScene scene;

    public LayerPreviewView(Context context) {
        super(context);
    }

    public LayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given layers (image paths, back first), or nothing for null. */
    public void setLayers(ArrayList layers) {
        scene.layers = layers;
        scene.apply();
        scene.onSizeChanged(getWidth(), getHeight());
        setVisibility(layers == null ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        scene.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scene.draw(canvas);
        if (scene.layers != null && !scene.layers.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
