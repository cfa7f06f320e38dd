package com.weather.widget;

/** Parsed weather of one location. */
public class WeatherInfo {
    public String locationName;
    public String locationCode;
}
