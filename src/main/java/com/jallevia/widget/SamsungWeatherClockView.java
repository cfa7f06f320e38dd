/*
 * Inflates the clock layout into itself, loads the stored weather once and fills the time, date
 * and weather texts in updateTime(). The onMinuteChanged hook from MinuteClockView does not update
 * inline; it posts SwitchTaskRunnable 10. Clicks on the refresh icon go to ClickDispatcher 11, and
 * clicks on the whole view go to MultiActionClickListener 9.
 */
package com.jallevia.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.clicks.ClickDispatcher;
import app.tasks.SwitchTaskRunnable;
import clock.MinuteClockView;
import app.ui.action.MultiActionClickListener;
import com.model.x.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherUpdateTask;
import com.weather.widget.WidgetWeatherActivity;
import java.util.Date;

/**
 * A weather clock widget: the time, the date and the weather of the saved location. Tapping it
 * opens the weather screen; its refresh icon fetches the weather again.
 */
public class SamsungWeatherClockView extends MinuteClockView {

    public WeatherData weatherData;
    public WeatherUpdateTask weatherTask;
    public View refreshIcon;
    public ObjectAnimator refreshAnimator;
    public Animator animator;

    /** Shows the time, the date and the weather (or the prompt to set a location). */
    public void updateTime() {
        // getTimeFormat follows the device's 12/24-hour setting. The date uses a fixed pattern of
        // short weekday, short month and day.
        Date now = new Date();
        ((TextView) findViewById(R.id.clock_time)).setText(DateFormat.getTimeFormat(getContext()).format(now));
        ((TextView) findViewById(R.id.clock_date)).setText(DateFormat.format("EEE, MMM d", now));
        TextView weather = findViewById(R.id.clock_weather);
        // The unit is "C" when none is stored; it is passed on to temperatureText.
        String unit = getContext().getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE).getString("unit", "C");
        // Three cases: no data shows the location prompt; data with a condition shows name,
        // temperature and condition, each separated by two spaces; data without a condition shows
        // only the name.
        if (weatherData == null) {
            weather.setText(R.string.weather_no_location);
        } else if (weatherData.condition != null) {
            weather.setText(weatherData.displayName + "  " + weatherData.temperatureText(unit) + "  " + weatherData.condition);
        } else {
            weather.setText(weatherData.displayName);
        }
    }

    public SamsungWeatherClockView(Context context) {
        this(context, null);
    }

    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_weather_clock, this);
        refreshIcon = findViewById(R.id.clock_refresh);
        refreshIcon.setOnClickListener(new ClickDispatcher(this, 11));
        setOnClickListener(new MultiActionClickListener(this, 9));
        // Reads from the weather preferences with null as the second argument. If the result is
        // null, weatherData stays null and updateTime shows the prompt.
        weatherData = WidgetWeatherActivity.loadWeatherData(context.getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE), null);
        WidgetWeatherActivity.refreshWidget(this);
        // Called here so the texts are filled before the first minute tick.
        updateTime();
    }

    @Override
    protected void onMinuteChanged() {
        // Posting puts the work on the view's message queue, so it runs on the UI thread after the
        // current callback.
        post(new SwitchTaskRunnable(this, 10));
    }
}
