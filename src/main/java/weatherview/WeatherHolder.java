package weatherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.click2.ActionClickListener2;

import com.model.x.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

/** The weather part of the weather clock card; its refresh shows its weather on every weather widget (ActionClickListener2 16). */
public class WeatherHolder extends FrameLayout {

    public WeatherData data;

    public static WeatherData getData(WeatherHolder holder) {
        return holder.data;
    }

    public WeatherHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_weather, this);
        data = WidgetWeatherActivity.loadWeatherData(context.getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE), null);
        WidgetWeatherActivity.bindWeather(this, data);
        // Among the widgets that a fetch redraws, as the weather clock is.
        WidgetWeatherActivity.refreshWidget(this);
        findViewById(R.id.weather_refresh).setOnClickListener(new ActionClickListener2(this, 16));
    }
}
