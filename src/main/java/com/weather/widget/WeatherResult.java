package com.weather.widget;

/** Fetched weather of one location. */
public class WeatherResult {
    public String displayName;
    public String locationKey;
}
