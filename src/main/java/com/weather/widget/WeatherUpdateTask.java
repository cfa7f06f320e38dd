/*
 * Fetches weather off the main thread from the first URL passed to execute. On the main thread it
 * then stops the clock view's refresh spin and either shows an error, or saves the result and
 * pushes it to the registered weather widgets. viewRef must be set before the task runs; once its
 * view is collected, the result is dropped.
 */
package com.weather.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import app.core.CollectionUtils;
import app.task.DispatchRunnable;
import com.jallevia.widget.SamsungWeatherClockView;
import com.model.x.launcher.R;
import java.lang.ref.WeakReference;

/** Downloads the weather for a widget. */
public class WeatherUpdateTask extends AsyncTask<String, Void, Object> {

    public WeakReference<SamsungWeatherClockView> viewRef;
    public int requestCode;

    public WeatherUpdateTask() {
    }

    /** The fetched weather, or null when the service did not answer. */
    @Override
    protected Object doInBackground(String... urls) {
        try {
            return CollectionUtils.fetchWeather(urls[0]);
        } catch (Exception e) {
            // Any failure, a missing URL argument included, becomes null, which onPostExecute
            // shows as an error.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        SamsungWeatherClockView view = viewRef.get();
        if (view == null) {
            return;
        }
        if (view.refreshAnimator != null) {
            // The spin stops at its end, a full turn (DispatchRunnable 7).
            view.animator = view.refreshAnimator;
            view.post(new DispatchRunnable(view, 7));
        }
        if (result == null) {
            ((TextView) view.findViewById(R.id.clock_weather)).setText(R.string.weather_error);
            return;
        }
        WeatherData data = (WeatherData) result;
        // Keeps the view's own location key, so the saved location stays the one the view asked
        // for, not whatever key the answer carries.
        if (view.weatherData != null) {
            data.locationKey = view.weatherData.locationKey;
        }
        view.getContext().getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putString("location", data.locationKey).putString("weather_json", data.toJson()).apply();
        view.weatherData = data;
        WidgetWeatherActivity.updateWidgetData(data);
        view.updateTime();
    }
}
