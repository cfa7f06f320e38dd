package com.jallevia.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.controlcenter.ui.MultiSeekBarListener;

/**
 * Switch-widget bar for the music volume (stream 3).
 */
public class MediaSeekBar extends FrameLayout {
    public final AudioManager audioManager;
    public final SeekBar progressBar;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.progressBar = new SeekBar(context);
        addView(this.progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.progressBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.progressBar.setProgress(this.audioManager.getStreamVolume(3));
        this.progressBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 1));
    }
}
