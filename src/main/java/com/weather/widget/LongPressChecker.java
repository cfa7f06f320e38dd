package com.weather.widget;

import android.view.View;

/** Checks for a long press on a weather widget view (TaskRunnable case 4). */
public class LongPressChecker {
    public final View view;
    public boolean longPressPerformed;

    public LongPressChecker(View view) {
        this.view = view;
    }
}
