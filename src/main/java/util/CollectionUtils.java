package util;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import java.util.Collection;

/** Collection checks and weather helpers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static WeatherInfo parseWeather(String json) {
        throw new UnsupportedOperationException("pending");
    }

    public static String buildWeatherUrl(WeatherData data) {
        throw new UnsupportedOperationException("pending");
    }
}
