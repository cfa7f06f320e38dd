package app.core;

import com.weather.widget.WeatherResult;

/** Weather fetch helper of the weather widget. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static WeatherResult fetchWeather(String url) throws Exception {
        throw new UnsupportedOperationException("pending");
    }
}
