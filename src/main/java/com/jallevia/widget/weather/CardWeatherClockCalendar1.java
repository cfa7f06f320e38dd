package com.jallevia.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A weather, clock and calendar card widget. */
public class CardWeatherClockCalendar1 extends FrameLayout {

    public static int stableMarker;

    public CardWeatherClockCalendar1(Context context) {
        super(context);
    }

    public CardWeatherClockCalendar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
