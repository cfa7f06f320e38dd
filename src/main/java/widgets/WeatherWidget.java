package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.click2.ClickHandler;
import app.task.TaskRunnable;

import com.jallevia.widget.OSBasicWidget;
import com.model.x.launcher.R;
import com.weather.widget.LongPressChecker;
import com.weather.widget.WidgetWeatherActivity;

/**
 * The OS-style weather card: the saved weather; a tap makes it the weather screen's widget
 * (ClickHandler 16) and opens that screen.
 */
public class WeatherWidget extends OSBasicWidget implements WidgetActionView.Host {

    /** A long press on the card's tappable content still picks the widget up (TaskRunnable 4). */
    private final LongPressChecker longPress = new LongPressChecker(this);
    private final TaskRunnable pendingLongPress = new TaskRunnable(longPress, 4);
    private float downX;
    private float downY;

    public static int getWidgetId(WeatherWidget widget) {
        return widget.widgetId;
    }

    public WeatherWidget(Context context) {
        super(context, null);
    }

    @Override
    public void init() {
        super.init();
        WidgetActionView content = new WidgetActionView(getContext(), this);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_weather, content);
        content.findViewById(R.id.weather_refresh).setVisibility(View.GONE);
        mWidgetContainer.addView(content);
        updateData();
        // Among the widgets that a fetch redraws, as the weather clock is.
        WidgetWeatherActivity.refreshWidget(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPress.longPressPerformed = false;
                downX = ev.getX();
                downY = ev.getY();
                postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moved past the touch slop scrolls or swipes: no long press, as on the other widgets.
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(pendingLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pendingLongPress);
                break;
            default:
                break;
        }
        return longPress.longPressPerformed;
    }

    @Override
    public void onWidgetClick() {
        new ClickHandler(this, 16).onClick(this);
        WidgetWeatherActivity.launch(getContext());
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.widget_weather);
    }

    @Override
    public void updateData() {
        WidgetWeatherActivity.bindWeather(this, WidgetWeatherActivity.loadWeatherData(
                getContext().getSharedPreferences(WidgetWeatherActivity.PREFS, Context.MODE_PRIVATE), null));
    }
}
