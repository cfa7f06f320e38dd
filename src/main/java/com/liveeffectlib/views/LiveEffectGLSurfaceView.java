/*
 * GL host view carrying up to three optional drawables, a scene, a breathing light and an RGB
 * light, set from outside through public fields. When the surface changes size each one present
 * gets the new size, and each frame draws them in a fixed order. Null fields are skipped in both
 * places.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import glview.GlHostView;

import javax.microedition.khronos.opengles.GL10;

import light.BreathLightEffect;
import light.RgbLightEffect;

import scene.LiveEffectScene;

/**
 * GL view that draws a live-effect scene (wallpaper previews and the light settings).
 */
public class LiveEffectGLSurfaceView extends GlHostView {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public LiveEffectScene scene;
    public BreathLightEffect breathLightEffect;
    public RgbLightEffect rgbLightEffect;

    public LiveEffectGLSurfaceView(Context context) {
        super(context, null);
    }

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathLightEffect getBreathLightEffect() {
        return this.breathLightEffect;
    }

    public RgbLightEffect getRgbLightEffect() {
        return this.rgbLightEffect;
    }

    /**
     * Effects assigned after this call get no size until the surface changes again.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        if (scene != null) {
            scene.onSizeChanged(width, height);
        }
        if (breathLightEffect != null) {
            breathLightEffect.onSizeChanged(width, height);
        }
        if (rgbLightEffect != null) {
            rgbLightEffect.onSizeChanged(width, height);
        }
    }

    @Override
    protected void drawFrame(Canvas canvas) {
        // Scene first, then the two lights, so each light paints over what came before it.
        if (scene != null) {
            scene.draw(canvas);
        }
        if (breathLightEffect != null) {
            breathLightEffect.draw(canvas);
        }
        if (rgbLightEffect != null) {
            rgbLightEffect.draw(canvas);
        }
    }
}
