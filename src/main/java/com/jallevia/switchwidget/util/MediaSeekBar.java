/*
 * Holds a SeekBar for stream 3 (STREAM_MUSIC), with range and start read at construction and moves
 * sent to MultiSeekBarListener code 1. While attached to a window, a SettingsObserver on a Handler
 * for the attaching thread watches Settings.System. The observer is created on attach and
 * unregistered on detach.
 */
package com.jallevia.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.controlcenter.ui.MultiSeekBarListener;
import app.events.SettingsObserver;

/**
 * Switch-widget bar for the music volume (stream 3).
 */
public class MediaSeekBar extends FrameLayout {
    public final AudioManager audioManager;
    public final SeekBar progressBar;
    // Follows volume changes made elsewhere (SettingsObserver kind 2).
    public SettingsObserver volumeObserver;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.progressBar = new SeekBar(context);
        addView(this.progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.progressBar.setMax(this.audioManager.getStreamMaxVolume(3));
        this.progressBar.setProgress(this.audioManager.getStreamVolume(3));
        this.progressBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new observer is made on every attach, so the field holds the one just registered, and
        // detach unregisters exactly that one.
        this.volumeObserver = new SettingsObserver(this, new Handler());
        // notifyForDescendants is true, so every key under Settings.System triggers the observer,
        // not only the volume keys.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.volumeObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getContentResolver().unregisterContentObserver(this.volumeObserver);
        super.onDetachedFromWindow();
    }
}
