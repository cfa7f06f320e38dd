package com.jallevia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherUpdateTask;

/** A weather clock widget. */
public class SamsungWeatherClockView extends FrameLayout {

    public WeatherData weatherData;
    public WeatherUpdateTask weatherTask;
    public View refreshIcon;
    public ObjectAnimator refreshAnimator;
    public Animator animator;

    public void updateTime() {
        throw new UnsupportedOperationException("pending");
    }

    public SamsungWeatherClockView(Context context) {
        super(context);
    }

    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
