package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.window.embedding.c_2;
import app.click.ActionClickListener3;
import com.model.x.launcher.R;

/**
 * A digital weather clock widget: the time and the weather of the saved location. Its refresh
 * button fetches the weather; a tap elsewhere opens the weather screen.
 */
public class LiuDigtalClock extends FrameLayout {

    public static void handleClick(LiuDigtalClock clock, View view) {
        if (view.getId() != R.id.liu_refresh) {
            WidgetWeatherActivity.launch(clock.getContext());
            return;
        }
        WeatherData data = WidgetWeatherActivity.loadWeatherData(prefs(clock), null);
        if (data == null) {
            WidgetWeatherActivity.startLocationSetting(clock.getContext());
            return;
        }
        ((TextView) clock.findViewById(R.id.liu_weather)).setText(R.string.weather_loading);
        new Thread(() -> {
            String answer = WidgetWeatherActivity.loadWeather(data.locationKey);
            new Handler(Looper.getMainLooper()).post(() -> new c_2(clock, 2).back(answer));
        }).start();
    }

    /** Shows the weather service's answer, or the error when there is none. */
    public static void onResultReceived(LiuDigtalClock clock, String result) {
        TextView weather = clock.findViewById(R.id.liu_weather);
        WeatherData saved = WidgetWeatherActivity.loadWeatherData(prefs(clock), null);
        WeatherData data = util.CollectionUtils.parseWeather(result);
        if (data == null || saved == null) {
            weather.setText(R.string.weather_error);
            return;
        }
        data.locationKey = saved.locationKey;
        prefs(clock).edit().putString("weather_json", data.toJson()).apply();
        WidgetWeatherActivity.updateWidgetData(data);
        showWeather(clock, data);
    }

    /** The weather line: the place, the temperature in the saved unit, and the condition. */
    static void showWeather(LiuDigtalClock clock, WeatherData data) {
        ((TextView) clock.findViewById(R.id.liu_weather)).setText(data.displayName + "  "
                + data.temperatureText(prefs(clock).getString("unit", "C")) + "  " + data.condition);
    }

    private static SharedPreferences prefs(View view) {
        return view.getContext().getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE);
    }

    /** A bitmap of source: a Bitmap, a Drawable or a View. */
    public static Bitmap getBitmap(Object source) {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof BitmapDrawable) {
            return ((BitmapDrawable) source).getBitmap();
        }
        if (source instanceof Drawable) {
            Drawable drawable = (Drawable) source;
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        View view = (View) source;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_liu_clock, this);
        ActionClickListener3 click = new ActionClickListener3(this, 2);
        setOnClickListener(click);
        findViewById(R.id.liu_refresh).setOnClickListener(click);
        // The weather fetched before shows at once.
        WeatherData saved = WidgetWeatherActivity.loadWeatherData(prefs(this), null);
        if (saved != null && saved.condition != null) {
            showWeather(this, saved);
        }
        // Among the widgets that a fetch or the unit switch redraws, as the weather clock is.
        WidgetWeatherActivity.refreshWidget(this);
    }
}
