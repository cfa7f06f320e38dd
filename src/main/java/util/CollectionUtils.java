package util;

import com.weather.widget.WeatherData;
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

    public static String buildWeatherUrl(WeatherData data) {
        throw new UnsupportedOperationException("pending");
    }
}
