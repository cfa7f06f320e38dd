package com.liveeffectlib.rgbLight;

import android.app.Activity;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;

import light.BreathLightView;

/**
 * Settings screen of a light effect; previewView shows the effect as it is set.
 */
public class BreathLightSettingActivity extends Activity {
    public int speed;
    public float brightness = 1.0f;
    public LiveEffectGLSurfaceView previewView;
    // The breath light drawn over the screen edges; null until the screen shows it.
    public BreathLightView lightView;
}
