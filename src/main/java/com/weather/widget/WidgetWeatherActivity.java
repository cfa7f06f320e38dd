package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.click2.ActionClickListener2;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.task.TaskRunnable;
import app.tasks.SwitchTaskRunnable;
import com.jallevia.widget.OSBasicWidget;
import com.jallevia.widget.SamsungWeatherClockView;
import com.model.x.launcher.R;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONException;
import util.Analytics;
import weatherview.WeatherHolder;

/** The weather screen of the weather widgets. */
public class WidgetWeatherActivity extends AppCompatActivity {

    /** The preferences of the weather widgets. */
    public static final String PREFS = "widget_weather_preference";
    /** The setting that holds the address of the weather service, e.g. http://host:port. */
    public static final String KEY_SERVER = "weather_server";

    /** Reloads the weather. */
    public static final class WeatherLoader {
        public final WidgetWeatherActivity activity;

        public WeatherLoader(WidgetWeatherActivity activity) {
            this.activity = activity;
        }

        public void refresh() {
            activity.loadWeather();
        }
    }

    /** The widgets that show the weather; each is redrawn when it changes. */
    public static final ArrayList<Object> widgetList = new ArrayList<>();
    /** The address of the weather service, read from the KEY_SERVER setting. */
    static String server;
    static WeatherData current;
    static int widgetId;
    static Object widget;
    public WeatherData weatherData;
    public WeatherData currentLocation;
    public int state;
    public boolean wantsToStopLoading;
    public View animationTarget;
    public Animation animation;
    public final WeatherLoader weatherLoader = new WeatherLoader(this);
    public SharedPreferences.Editor editor;
    public String unit;
    public Object queryLocation;
    public Object location;
    /** The location that the user set by hand. */
    public WeatherInfo customLocation = new WeatherInfo();
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onWeatherMessage);

    public static void launch(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        editor = prefs.edit();
        unit = prefs.getString("unit", "C");
        weatherData = loadWeatherData(prefs, null);
        location = queryLocation = weatherData == null ? null : weatherData.locationKey;
        currentLocation = weatherData == null ? new WeatherData() : weatherData;
        customLocation.locationName = prefs.getString("custom_name", null);
        customLocation.locationCode = location == null ? null : location.toString();
        findViewById(R.id.weather_close).setOnClickListener(new ClickDispatcher(this, 1));
        animationTarget = findViewById(R.id.weather_refresh);
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animationTarget.setOnClickListener(new ActionClickListener2(this, 2));
        // A tap on the status (the service's error) tries again.
        findViewById(R.id.weather_status).setOnClickListener(new ClickHandler(this, 2));
        CheckBox unitBox = findViewById(R.id.weather_unit);
        unitBox.setChecked("C".equals(unit));
        WeatherUnitHolder unitHolder = new WeatherUnitHolder(this, unitBox);
        View unitRow = findViewById(R.id.weather_unit_row);
        unitRow.setOnClickListener(v -> {
            new ActionClickListener2(unitHolder, 3).onClick(v);
            editor.apply();
            if (weatherData != null) {
                new Thread(new TaskRunnable(unitHolder, 5)).start();
            }
        });
        EditText edit = findViewById(R.id.weather_location_edit);
        if (getIntent().getBooleanExtra("extra_set_location", false)) {
            edit.requestFocus();
        }
        findViewById(R.id.weather_location_set).setOnClickListener(v -> {
            String name = edit.getText().toString().trim();
            if (!name.isEmpty()) {
                customLocation.locationName = name;
                customLocation.locationCode = name;
                location = queryLocation = name;
                currentLocation = new WeatherData();
                weatherData = null;
                // The answer for the place before, if already come, is not shown or saved for this one.
                handler.removeMessages(105);
                editor.putString("location", name).putString("custom_name", name).remove("weather_json").apply();
                loadWeather();
            }
        });
        if (weatherData == null || TextUtils.isEmpty(weatherData.condition)) {
            loadWeather();
        } else {
            applyWeather(weatherData, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        editor.apply();
    }

    /** Message 105 carries the fetched weather, or null when the service did not answer. */
    boolean onWeatherMessage(Message message) {
        if (message.what != 105) {
            return false;
        }
        WeatherData data = (WeatherData) message.obj;
        wantsToStopLoading = true;
        if (animationTarget != null) {
            animationTarget.clearAnimation();
        }
        // The answer of a screen left (rotated, opened again) is dropped once another set a new place.
        if (!TextUtils.equals(String.valueOf(location), getSharedPreferences(PREFS, MODE_PRIVATE).getString("location", null))) {
            return true;
        }
        if (data == null) {
            state = 2;
            showStatus(R.string.weather_error);
            return true;
        }
        if (data instanceof WeatherInfo && !TextUtils.isEmpty(((WeatherInfo) data).locationName)) {
            data.displayName = ((WeatherInfo) data).locationName;
        }
        if (!TextUtils.isEmpty(customLocation.locationCode)) {
            data.locationKey = customLocation.locationCode;
        }
        state = 1;
        weatherData = currentLocation = data;
        editor.putString("location", data.locationKey).putString("weather_json", data.toJson()).apply();
        applyWeather(data, this);
        updateWidgetData(data);
        return true;
    }

    private void showStatus(int text) {
        TextView status = findViewById(R.id.weather_status);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }

    public static void recordClick(ToolboxWeatherView view) {
        Analytics.logEvent(view.getContext(), "toolbox_click_weather");
    }

    public void loadWeather() {
        if (location == null || TextUtils.isEmpty(location.toString())) {
            showStatus(R.string.weather_no_location);
            return;
        }
        state = 0;
        wantsToStopLoading = false;
        showStatus(R.string.weather_loading);
        new Thread(new SwitchTaskRunnable(this, 3)).start();
    }

    public void applyWeather(WeatherData data, WidgetWeatherActivity activity) {
        ((TextView) activity.findViewById(R.id.weather_location)).setText(data.displayName);
        ((TextView) activity.findViewById(R.id.weather_temp)).setText(data.temperatureText(activity.unit));
        ((TextView) activity.findViewById(R.id.weather_condition)).setText(data.condition);
        activity.findViewById(R.id.weather_status).setVisibility(View.GONE);
    }

    /** Adds the widget to those that show the weather and redraws it with the current weather. */
    public static void refreshWidget(Object widget) {
        forgetDestroyed();
        if (!widgetList.contains(widget)) {
            widgetList.add(widget);
        }
        if (current != null) {
            show(widget, current);
        }
    }

    private static void show(Object widget, WeatherData data) {
        if (widget instanceof SamsungWeatherClockView) {
            ((SamsungWeatherClockView) widget).weatherData = data;
            ((SamsungWeatherClockView) widget).updateTime();
        } else if (widget instanceof WeatherHolder) {
            ((WeatherHolder) widget).data = data;
            bindWeather((View) widget, data);
        } else if (widget instanceof GalaxyWeatherWidget) {
            ((GalaxyWeatherWidget) widget).weatherData = data;
            bindWeather((View) widget, data);
        } else if (widget instanceof OSBasicWidget) {
            ((OSBasicWidget) widget).updateData();
        } else if (widget instanceof LiuDigtalClock && data.condition != null) {
            LiuDigtalClock.showWeather((LiuDigtalClock) widget, data);
        }
        if (widget instanceof View) {
            ((View) widget).invalidate();
        }
    }

    /** Shows data (or the prompt to set a location) in a widget's weather views. */
    public static void bindWeather(View root, WeatherData data) {
        TextView location = root.findViewById(R.id.weather_location);
        if (data == null) {
            location.setText(R.string.weather_no_location);
            return;
        }
        location.setText(data.displayName);
        // A place whose weather is not fetched yet shows none, not the weather of the place before.
        String unit = root.getContext().getSharedPreferences(PREFS, MODE_PRIVATE).getString("unit", "C");
        ((TextView) root.findViewById(R.id.weather_temp)).setText(data.condition == null ? "" : data.temperatureText(unit));
        ((TextView) root.findViewById(R.id.weather_condition)).setText(data.condition);
    }

    /** Reloads the saved weather and redraws every weather widget. */
    public static void updateWidgetData(Context context) {
        updateWidgetData(loadWeatherData(context.getSharedPreferences(PREFS, MODE_PRIVATE), null));
    }

    /** Makes data the current weather and redraws every weather widget. */
    public static void updateWidgetData(WeatherData data) {
        if (data == null) {
            return;
        }
        current = data;
        forgetDestroyed();
        for (Object widget : new ArrayList<>(widgetList)) {
            show(widget, data);
        }
    }

    /** Lets go of the widgets of a desktop destroyed since (made again on a rotation), which were redrawn and kept for good. */
    private static void forgetDestroyed() {
        widgetList.removeIf(w -> w instanceof View && ((View) w).getContext() instanceof Activity && ((Activity) ((View) w).getContext()).isDestroyed());
    }

    /** The desktop item whose widget opened this screen. */
    public static void setWidgetId(int widgetId) {
        WidgetWeatherActivity.widgetId = widgetId;
    }

    public static void setWidget(Object widget) {
        WidgetWeatherActivity.widget = widget;
        if (!widgetList.contains(widget)) {
            widgetList.add(widget);
        }
    }

    public static void setClockView(SamsungWeatherClockView view) {
        setWidget(view);
    }

    /**
     * The saved weather of location (or of the saved location when null), or null when no
     * location is set. Also reads the weather service's address from its setting.
     */
    public static WeatherData loadWeatherData(SharedPreferences prefs, Object location) {
        server = prefs.getString(KEY_SERVER, null);
        String key = location != null ? location.toString() : prefs.getString("location", null);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        WeatherData data = null;
        try {
            data = WeatherData.parse(prefs.getString("weather_json", null), new WeatherData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null || !key.equals(data.locationKey)) {
            data = new WeatherData();
            data.displayName = prefs.getString("custom_name", key);
        }
        data.locationKey = key;
        return data;
    }

    /** Clears the weather of the clock; it then asks for a location. */
    public static void updateEmptyView(SamsungWeatherClockView view) {
        view.weatherData = null;
        view.updateTime();
    }

    public static void startLocationSetting(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        intent.putExtra("extra_set_location", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The service's address for the weather of location, or null when no service is set. */
    public static String buildWeatherUrl(Object location) {
        if (TextUtils.isEmpty(server) || location == null) {
            return null;
        }
        try {
            return server + "/weather?q=" + URLEncoder.encode(location.toString(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The service's answer for location, or null when it does not answer. */
    public static String loadWeather(Object location) {
        return readUrl(buildWeatherUrl(location));
    }

    /** The body of a GET of url, or null on any failure. */
    public static String readUrl(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
