/*
 * Holds a SeekBar for stream 2 (STREAM_RING). Its range and starting value come from AudioManager
 * once, at construction. Moves go to SizeSeekBarListener with code 1. The static toast field is
 * shared by every instance.
 */
package com.jallevia.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import android.widget.Toast;

import app.controlcenter.ui.SizeSeekBarListener;

/**
 * Switch-widget bar for the ring volume (stream 2).
 */
public class RingtoneSeekBar extends FrameLayout {
    // Shared by all ring bars, so repeated notices replace one toast.
    public static Toast toast;
    public final AudioManager audioManager;
    public final SeekBar progressBar;

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.progressBar = new SeekBar(context);
        addView(this.progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.progressBar.setMax(this.audioManager.getStreamMaxVolume(2));
        this.progressBar.setProgress(this.audioManager.getStreamVolume(2));
        // As with the other volume bars, no observer updates the progress after construction.
        this.progressBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this, 1));
    }
}
