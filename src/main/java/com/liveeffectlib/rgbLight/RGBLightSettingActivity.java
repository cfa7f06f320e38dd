package com.liveeffectlib.rgbLight;

import android.app.Activity;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;

/**
 * Settings screen of a light effect; previewView shows the effect as it is set.
 */
public class RGBLightSettingActivity extends Activity {
    public int speed;
    public LiveEffectGLSurfaceView previewView;
}
