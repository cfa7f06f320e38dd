package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import androidx.appcompat.app.AppCompatActivity;
import com.jallevia.widget.SamsungWeatherClockView;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;
import java.util.ArrayList;

/** The weather screen of the weather widgets. */
public class WidgetWeatherActivity extends AppCompatActivity {

    /** Reloads the weather. */
    public static final class WeatherLoader {
        public void refresh() {
            throw new UnsupportedOperationException("pending");
        }
    }

    public static final ArrayList<Object> widgetList = new ArrayList<>();
    public WeatherData weatherData;
    public WeatherData currentLocation;
    public int state;
    public boolean wantsToStopLoading;
    public View animationTarget;
    public Animation animation;
    public final WeatherLoader weatherLoader = new WeatherLoader();
    public SharedPreferences.Editor editor;
    public String unit;
    public Object queryLocation;
    public Object location;
    /** The location that the user set by hand. */
    public WeatherInfo customLocation = new WeatherInfo();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void launch(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void recordClick(ToolboxWeatherView view) {
        throw new UnsupportedOperationException("pending");
    }

    public void loadWeather() {
        throw new UnsupportedOperationException("pending");
    }

    public void applyWeather(WeatherData data, WidgetWeatherActivity activity) {
        throw new UnsupportedOperationException("pending");
    }

    public static void refreshWidget(Object widget) {
        throw new UnsupportedOperationException("pending");
    }

    public static void updateWidgetData(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    public static void updateWidgetData(WeatherData data) {
        throw new UnsupportedOperationException("pending");
    }

    public static void setWidgetId(int widgetId) {
        throw new UnsupportedOperationException("pending");
    }

    public static void setWidget(Object widget) {
        throw new UnsupportedOperationException("pending");
    }

    public static void setClockView(SamsungWeatherClockView view) {
        throw new UnsupportedOperationException("pending");
    }

    public static WeatherData loadWeatherData(SharedPreferences prefs, Object location) {
        throw new UnsupportedOperationException("pending");
    }

    public static void updateEmptyView(SamsungWeatherClockView view) {
        throw new UnsupportedOperationException("pending");
    }

    public static void startLocationSetting(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    public static String buildWeatherUrl(Object location) {
        throw new UnsupportedOperationException("pending");
    }

    public static String loadWeather(Object location) {
        throw new UnsupportedOperationException("pending");
    }
}
