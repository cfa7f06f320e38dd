package com.weather.widget;

import android.os.AsyncTask;
import com.jallevia.widget.SamsungWeatherClockView;
import java.lang.ref.WeakReference;

/** Downloads the weather for a widget. */
public class WeatherUpdateTask extends AsyncTask<String, Void, Object> {

    public WeakReference<SamsungWeatherClockView> viewRef;
    public int requestCode;

    public WeatherUpdateTask() {
    }

    @Override
    protected Object doInBackground(String... urls) {
        throw new UnsupportedOperationException("pending");
    }
}
