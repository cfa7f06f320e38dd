/*
 * Downloads the text at a URL and parses it into a new WeatherResult; any read or parse failure
 * propagates.
 */
package app.core;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherResult;
import com.weather.widget.WidgetWeatherActivity;

/** Weather fetch helper of the weather widget. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static WeatherResult fetchWeather(String url) throws Exception {
        return WeatherData.parse(WidgetWeatherActivity.readUrl(url), new WeatherResult());
    }
}
