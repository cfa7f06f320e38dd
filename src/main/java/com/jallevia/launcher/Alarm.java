/*
 * Posts itself to a main-looper Handler; when it runs, it clears the pending flag and calls the
 * listener.
 */
package com.jallevia.launcher;

import android.os.Handler;
import android.os.Looper;

/** A one-shot timer on the main thread that calls its listener when it goes off. */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private boolean mAlarmPending;

    public void setOnAlarmListener(OnAlarmListener listener) {
        mAlarmListener = listener;
    }

    public void setAlarm(long millisecondsInFuture) {
        // Removes the earlier post first, so a second setAlarm replaces the old deadline instead
        // of firing twice.
        mHandler.removeCallbacks(this);
        mAlarmPending = true;
        mHandler.postDelayed(this, millisecondsInFuture);
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
        mAlarmPending = false;
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }

    @Override
    public void run() {
        // The flag is cleared before the listener is called, so a listener that calls setAlarm
        // leaves alarmPending true.
        mAlarmPending = false;
        if (mAlarmListener != null) {
            mAlarmListener.onAlarm();
        }
    }
}
