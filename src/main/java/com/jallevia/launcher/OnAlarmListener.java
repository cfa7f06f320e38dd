package com.jallevia.launcher;

/** Told when an {@link Alarm} goes off. */
public interface OnAlarmListener {
    void onAlarm();
}
