package com.weather.widget;

/** The weather of one location. */
public class WeatherData {

    public String displayName;
    public String locationKey;
}
