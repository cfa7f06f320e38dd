package util;

import android.content.Context;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;
import org.json.JSONException;
import java.util.Collection;
import java.util.Map;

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

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** The weather service's answer as a WeatherInfo, or null when there is none. */
    public static WeatherInfo parseWeather(String json) {
        try {
            return WeatherData.parse(json, new WeatherInfo());
        } catch (JSONException e) {
            return null;
        }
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
        return WidgetWeatherActivity.buildWeatherUrl(data.locationKey);
    }
}
