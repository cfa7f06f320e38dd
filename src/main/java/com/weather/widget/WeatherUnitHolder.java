/*
 * Pairs the weather screen with its unit check box; owner and activity always hold the same
 * activity.
 */
package com.weather.widget;

import android.widget.CheckBox;

/** The temperature unit switch of the weather screen. */
public final class WeatherUnitHolder {

    public CheckBox checkBox;
    public WidgetWeatherActivity owner;
    public WidgetWeatherActivity activity;

    public WeatherUnitHolder(WidgetWeatherActivity owner, CheckBox checkBox) {
        this.owner = owner;
        this.activity = owner;
        this.checkBox = checkBox;
    }
}
