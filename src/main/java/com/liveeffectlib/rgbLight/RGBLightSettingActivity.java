/*
 * Settings screen that previews an RGB light effect. onCreate attaches a fresh RgbLightEffect to
 * the GL preview view, seeds the speed bar from that effect's speed, hands bar changes to
 * EffectSeekBarListener, and hides the view, brightness and color controls of the layout.
 */
package com.liveeffectlib.rgbLight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import app.controlcenter.ui.EffectSeekBarListener;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.model.x.launcher.R;

import light.RgbLightEffect;

/**
 * Settings screen of a light effect; previewView shows the effect as it is set.
 */
public class RGBLightSettingActivity extends Activity {
    public int speed;
    public LiveEffectGLSurfaceView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_light_setting);
        previewView = findViewById(R.id.light_preview);
        // Set before the GL surface is sized: LiveEffectGLSurfaceView passes a new size only to
        // effects already present when the surface changes, and skips null ones.
        previewView.rgbLightEffect = new RgbLightEffect();
        // Starting value copied from the new effect, so the bar opens at the effect's own speed.
        speed = previewView.rgbLightEffect.speed;
        SeekBar speedBar = findViewById(R.id.light_speed);
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 4));
        findViewById(R.id.light_view).setVisibility(View.GONE);
        findViewById(R.id.light_brightness).setVisibility(View.GONE);
        findViewById(R.id.light_colors).setVisibility(View.GONE);
    }
}
