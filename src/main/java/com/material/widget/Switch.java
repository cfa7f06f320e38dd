/*
 * CompoundButton holding the thumb animation state (start time, duration, interpolator, start and
 * current thumb position, running flag) and one reusable update runnable; stopAnimation clears the
 * flag and removes pending posts of it.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import app.tasks.SwitchTaskRunnable;

/** Material switch whose thumb slides between 0 (off) and 1 (on) (SwitchTaskRunnable kind 2). */
public class Switch extends CompoundButton {
    public long startTime;
    public long duration;
    public Interpolator interpolator;
    public boolean checked;
    public float startPosition;
    public float thumbPosition;
    public boolean running;
    /**
     * A single instance, since removeCallbacks only removes posts of the same object.
     */
    public final Runnable updateRunnable = new SwitchTaskRunnable(this, 2);

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAnimation() {
        running = false;
        // getHandler is null while the view is detached; then only the flag is cleared.
        if (getHandler() != null) {
            getHandler().removeCallbacks(updateRunnable);
        }
    }
}
