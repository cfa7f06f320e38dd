package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A weather widget. */
public class WeatherWidget extends FrameLayout {

    public int widgetId;

    public static int getWidgetId(WeatherWidget widget) {
        return widget.widgetId;
    }

    public WeatherWidget(Context context) {
        super(context);
    }

    public WeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
