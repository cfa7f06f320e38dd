package com.weather.widget;

/** Fetched weather of one location. */
public class WeatherResult extends WeatherData {
}
