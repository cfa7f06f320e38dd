package com.weather.widget;

/** Parsed weather of one location; locationName/locationCode name a location set by hand. */
public class WeatherInfo extends WeatherData {
    public String locationName;
    public String locationCode;
}
