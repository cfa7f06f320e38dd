package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.click2.ActionClickListener2;

import com.model.x.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

/** A galaxy-style weather widget; its refresh shows its weather on every weather widget (ActionClickListener2 17). */
public class GalaxyWeatherWidget extends FrameLayout {

    public WeatherData weatherData;

    public GalaxyWeatherWidget(Context context) {
        super(context);
        setBackgroundResource(R.color.cc_panel_background);
        LayoutInflater.from(context).inflate(R.layout.widget_weather, this);
        weatherData = WidgetWeatherActivity.loadWeatherData(context.getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE), null);
        WidgetWeatherActivity.bindWeather(this, weatherData);
        // Among the widgets that a fetch redraws, as the weather clock is.
        WidgetWeatherActivity.refreshWidget(this);
        findViewById(R.id.weather_refresh).setOnClickListener(new ActionClickListener2(this, 17));
    }
}
