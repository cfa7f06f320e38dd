package util;

import android.content.Context;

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

    /** The image files of a live effect, by its name. */
    public static String[] getImagePaths(Context context, String effectName) {
        throw new UnsupportedOperationException("pending");
    }

    /** The size level of a live effect: 0 small, 1 normal, 2 large. */
    public static int getSizeLevel(Context context, String effectName) {
        throw new UnsupportedOperationException("pending");
    }

    public static String buildWeatherUrl(WeatherData data) {
        throw new UnsupportedOperationException("pending");
    }
}
