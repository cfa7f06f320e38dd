/*
 * Holds one SeekBar for AudioManager stream 4 (STREAM_ALARM). The bar's range and starting value
 * are read from the stream's maximum and current volume only at construction. Moves go to
 * EffectSeekBarListener with code 1.
 */
package com.jallevia.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.controlcenter.ui.EffectSeekBarListener;

/**
 * Switch-widget bar for the alarm volume (stream 4).
 */
public class AlarmsSeekBar extends FrameLayout {
    public final AudioManager audioManager;
    public final SeekBar progressBar;

    public AlarmsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.progressBar = new SeekBar(context);
        addView(this.progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.progressBar.setMax(this.audioManager.getStreamMaxVolume(4));
        // Nothing updates the progress after this, so a volume changed elsewhere shows only when
        // the view is built again.
        this.progressBar.setProgress(this.audioManager.getStreamVolume(4));
        this.progressBar.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 1));
    }
}
