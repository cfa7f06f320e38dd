/*
 * Sets up a light effect's settings screen. The GL preview gets the breath light view's renderer,
 * so both draw the same effect. The speed bar starts at that renderer's speed and the brightness
 * bar at 100. Two swatches each hold one entry of a shared two-colour array, which goes to the
 * renderer once both are filled, and tapping a swatch steps its colour through the
 * effects_edit_colors palette.
 */
package com.liveeffectlib.rgbLight;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.click2.StorageHolder;
import app.controlcenter.ui.EffectSeekBarListener;
import app.controlcenter.ui.MultiSeekBarListener;

import breathlight.ColorSlot;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.model.x.launcher.R;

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
    /**
     * One colour per swatch, indexed by slot; the same array is handed to each ColorSlot and to
     * the renderer.
     */
    public final int[] colors = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_light_setting);
        lightView = findViewById(R.id.light_view);
        previewView = findViewById(R.id.light_preview);
        previewView.breathLightEffect = lightView.getRenderer();
        speed = lightView.getRenderer().speed;
        SeekBar speedBar = findViewById(R.id.light_speed);
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 2));
        SeekBar brightnessBar = findViewById(R.id.light_brightness);
        brightnessBar.setProgress(100);
        brightnessBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 3));
        TypedArray palette = getResources().obtainTypedArray(R.array.effects_edit_colors);
        int[] ids = {R.id.light_color_1, R.id.light_color_2};
        for (int i = 0; i < ids.length; i++) {
            ImageView swatch = findViewById(ids[i]);
            // The slots start with the first two palette colours.
            colors[i] = palette.getColor(i, 0);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            StorageHolder picker = new StorageHolder(new ColorSlot(this, swatch, colors, i), 0);
            int slot = i;
            // Each tap gives the slot the next colour of the palette.
            swatch.setOnClickListener(v -> {
                int next = 0;
                // Finds the slot's current colour in the palette and takes the one after it,
                // wrapping round: with five colours, index 4 goes to index 0, and a colour not in
                // the palette also goes to 0.
                for (int c = 0; c < palette.length(); c++) {
                    if (palette.getColor(c, 0) == colors[slot]) {
                        next = (c + 1) % palette.length();
                    }
                }
                picker.onColorChanged(palette.getColor(next, 0));
            });
        }
        lightView.getRenderer().setColors(colors);
    }
}
