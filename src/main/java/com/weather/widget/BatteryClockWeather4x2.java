/*
 * Shows battery, clock and weather state. A receiver for the battery-changed broadcast exists only
 * while the view is attached, and setBattery records the level and charging state and schedules a
 * redraw.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.core.ActionReceiver;

/**
 * 4x2 widget with battery, clock and weather; it follows the battery broadcasts.
 */
public class BatteryClockWeather4x2 extends FrameLayout {
    /**
     * Shown as full until setBattery is first called.
     */
    public int batteryLevel = 100;
    public boolean charging;
    public ActionReceiver batteryReceiver;

    public BatteryClockWeather4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is made on each attach, so the detach below unregisters exactly the one
        // registered here; unregistering a receiver that was never registered throws.
        this.batteryReceiver = new ActionReceiver(this, 3);
        ContextCompat.registerReceiver(getContext(), this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.batteryReceiver);
        super.onDetachedFromWindow();
    }

    public void setBattery(int level, boolean charging) {
        this.batteryLevel = level;
        this.charging = charging;
        invalidate();
    }
}
