package weatherview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.weather.widget.WeatherData;

/** A weather widget view. */
public class WeatherHolder extends FrameLayout {

    public WeatherData data;

    public static WeatherData getData(WeatherHolder holder) {
        return holder.data;
    }

    public WeatherHolder(Context context) {
        super(context);
    }

    public WeatherHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
