package com.liveeffectlib.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import light.BreathLightEffect;
import light.RgbLightEffect;

import scene.LiveEffectScene;

/**
 * GL view that draws a live-effect scene (wallpaper previews and the light settings).
 */
public class LiveEffectGLSurfaceView extends GLSurfaceView {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public LiveEffectScene scene;
    public BreathLightEffect breathLightEffect;
    public RgbLightEffect rgbLightEffect;

    public LiveEffectGLSurfaceView(Context context) {
        super(context);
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
}
