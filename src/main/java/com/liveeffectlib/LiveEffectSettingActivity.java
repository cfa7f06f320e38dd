/*
 * Sets up a breath light preview. A new BreathLightEffect goes to the preview view, and its
 * starting speed becomes both the speed field and the position of the speed bar. Brightness starts
 * at full, 1.0 with the bar at 100, and the view and colour controls are hidden.
 */
package com.liveeffectlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import app.controlcenter.ui.EffectSeekBarListener;
import app.controlcenter.ui.MultiSeekBarListener;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.model.x.launcher.R;

import light.BreathLightEffect;

/**
 * Settings screen of a light effect; previewView shows the effect as it is set.
 */
public class LiveEffectSettingActivity extends Activity {
    public int speed;
    public float brightness = 1.0f;
    public LiveEffectGLSurfaceView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_light_setting);
        previewView = findViewById(R.id.light_preview);
        previewView.breathLightEffect = new BreathLightEffect();
        // Read after the effect is created, so the bar starts at the effect's own default speed.
        speed = previewView.breathLightEffect.speed;
        SeekBar speedBar = findViewById(R.id.light_speed);
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 4));
        SeekBar brightnessBar = findViewById(R.id.light_brightness);
        brightnessBar.setProgress(100);
        brightnessBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 5));
        findViewById(R.id.light_view).setVisibility(View.GONE);
        findViewById(R.id.light_colors).setVisibility(View.GONE);
    }
}
