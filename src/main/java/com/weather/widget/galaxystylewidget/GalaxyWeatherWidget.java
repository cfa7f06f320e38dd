package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.weather.widget.WeatherData;

/** A galaxy-style weather widget. */
public class GalaxyWeatherWidget extends FrameLayout {

    public WeatherData weatherData;

    public GalaxyWeatherWidget(Context context) {
        super(context);
    }

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
