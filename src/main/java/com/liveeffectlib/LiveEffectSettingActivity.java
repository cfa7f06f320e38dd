package com.liveeffectlib;

import android.app.Activity;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;

/**
 * Settings screen of a light effect; previewView shows the effect as it is set.
 */
public class LiveEffectSettingActivity extends Activity {
    public int speed;
    public float brightness = 1.0f;
    public LiveEffectGLSurfaceView previewView;
}
