package util;

import android.content.Context;
import android.text.TextUtils;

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

    /**
     * The image files of a live effect, by its name: the live-wallpaper setting
     * "pref_&lt;name&gt;_images", its paths joined by ";"; null when none are saved.
     */
    public static String[] getImagePaths(Context context, String effectName) {
        String paths = helpers.CollectionUtils.getPrefs(context).getString("pref_" + effectName + "_images", null);
        return TextUtils.isEmpty(paths) ? null : paths.split(";");
    }

    /**
     * The size level of a live effect: 0 small, 1 normal, 2 large, the live-wallpaper setting
     * "pref_&lt;name&gt;_size_level" (normal when unset).
     */
    public static int getSizeLevel(Context context, String effectName) {
        return helpers.CollectionUtils.getPrefs(context).getInt("pref_" + effectName + "_size_level", 1);
    }

    public static String buildWeatherUrl(WeatherData data) {
        return WidgetWeatherActivity.buildWeatherUrl(data.locationKey);
    }
}
