package com.liveeffectlib;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.MultiCallbackHolder;
import app.click2.StorageHolder;
import app.ui.AppHandler;

import com.model.x.launcher.R;

import helpers.CollectionUtils;

import java.util.function.Consumer;

/**
 * The picture effect settings screen: the effect on the wallpaper picture (0 none, 1 grey,
 * 2 brightness, 3 tint with the colour effectValue) and its intensity in percent, shown on the
 * default wallpaper.
 */
public class PictureEffectSettingActivity extends AppCompatActivity {

    public int selectedEffect;
    public int intensity;
    public int effectValue;
    public ImageView preview;
    public TextView summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_picture_setting);
        preview = findViewById(R.id.picture_effect_preview);
        preview.setImageResource(R.drawable.guide_wallpaper_default);
        summary = findViewById(R.id.picture_effect_summary);
        selectedEffect = CollectionUtils.getPrefs(this).getInt("pref_picture_effect", 0);
        intensity = CollectionUtils.getPrefs(this).getInt("pref_picture_effect_intensity", 50);
        effectValue = CollectionUtils.getPrefs(this).getInt("pref_picture_effect_value", Color.BLUE);
        EditText effect = findViewById(R.id.picture_effect_id);
        EditText level = findViewById(R.id.picture_effect_intensity);
        EditText value = findViewById(R.id.picture_effect_value);
        MultiCallbackHolder effectListener = new MultiCallbackHolder(this, 0);
        StorageHolder intensityListener = new StorageHolder((Object) this, 0);
        AppHandler valueListener = new AppHandler(this, 0);
        findViewById(R.id.picture_effect_id_ok).setOnClickListener(v -> typed(effect, effectListener::onOptionSelected));
        findViewById(R.id.picture_effect_intensity_ok).setOnClickListener(v -> typed(level, intensityListener::setIntensity));
        findViewById(R.id.picture_effect_value_ok).setOnClickListener(v -> typed(value, valueListener::setEffectValue));
        refreshPreview();
        updateViews();
    }

    /** Gives the field's number to apply; an empty field, or a number past an int, changes nothing. */
    private static void typed(EditText field, Consumer<String> apply) {
        try {
            apply.accept(field.getText().toString());
        } catch (NumberFormatException e) {
            // The listeners parse the text before they change anything.
        }
    }

    /** Saves the effect and its intensity; the live wallpaper reloads with them. */
    public void applyEffect() {
        CollectionUtils.getPrefs(this).edit().putInt("pref_picture_effect", selectedEffect)
                .putInt("pref_picture_effect_intensity", intensity).apply();
        Intent intent = new Intent("action_changed_live_wallpaper_items");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /** Shows the effect as set, on the preview and in the summary (an effect picked refreshes only this). */
    public void refreshPreview() {
        summary.setText(getString(R.string.picture_effect_summary, selectedEffect, intensity,
                String.format("#%06X", effectValue & 0xFFFFFF)));
        float amount = Math.max(0, Math.min(100, intensity)) / 100f;
        ColorMatrix matrix = new ColorMatrix();
        if (selectedEffect == 1) {
            matrix.setSaturation(1 - amount);
        } else if (selectedEffect == 2) {
            float scale = 0.5f + amount;
            matrix.setScale(scale, scale, scale, 1);
        } else if (selectedEffect == 3) {
            float keep = 1 - amount;
            matrix.set(new float[]{
                    keep, 0, 0, 0, amount * Color.red(effectValue),
                    0, keep, 0, 0, amount * Color.green(effectValue),
                    0, 0, keep, 0, amount * Color.blue(effectValue),
                    0, 0, 0, 1, 0});
        }
        preview.setColorFilter(selectedEffect == 0 ? null : new ColorMatrixColorFilter(matrix));
    }

    public void updateViews() {
        refreshPreview();
    }

    public void updateEffect() {
        CollectionUtils.getPrefs(this).edit().putInt("pref_picture_effect_value", effectValue).apply();
        applyEffect();
        updateViews();
    }
}
