package com.jallevia.widget.flip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import app.clicks.ClickDispatcher;
import com.jallevia.widget.SamsungWeatherClockView;
import com.jallevia.widget.clock.ClockView;
import com.weather.widget.LiuDigtalClock;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The flip widget: a stack of widgets (analog clock, weather clock, digital clock) of which one
 * shows; a tap flips to the next, a long press opens its config sheet.
 */
public class FlipWidgetView extends FrameLayout {
    static final String PREFS = "flip_widget";
    static final String KEY_WIDGETS = "flip_widgets";
    /** The kinds of widget that the flip widget can hold, in the order they are offered. */
    static final String[] KINDS = {"analog_clock", "weather_clock", "digital_clock"};
    int current;
    /** The desktop item this widget shows. */
    public int widgetId;

    /** Shows the next widget of the stack, turning the card over. */
    public void flip() {
        ArrayList<String> widgets = loadWidgets(getContext(), widgetId);
        if (widgets.isEmpty()) {
            // The sheet took every widget away: none shows, as after the next start.
            removeAllViews();
            return;
        }
        // The sheet may have changed the stack since the last flip: the next is the one after the shown
        // kind, or the one now at its place when the sheet removed it.
        int shown = widgets.indexOf(getChildCount() > 0 ? getChildAt(0).getTag() : null);
        current = (shown < 0 ? current : shown + 1) % widgets.size();
        animate().rotationY(90).setDuration(150).withEndAction(() -> {
            showWidget(widgets.get(current));
            setRotationY(-90);
            animate().rotationY(0).setDuration(150).start();
        }).start();
    }

    private void showWidget(String kind) {
        removeAllViews();
        View widget;
        switch (kind) {
            case "weather_clock":
                widget = new SamsungWeatherClockView(getContext());
                break;
            case "digital_clock":
                widget = new LiuDigtalClock(getContext());
                break;
            default:
                widget = new ClockView(getContext(), null);
                break;
        }
        widget.setClickable(false);
        widget.setTag(kind);
        addView(widget);
    }

    static ArrayList<String> loadWidgets(Context context, int widgetId) {
        String saved = prefs(context).getString(KEY_WIDGETS + widgetId, KINDS[0]);
        return new ArrayList<>(TextUtils.isEmpty(saved) ? new ArrayList<>() : Arrays.asList(saved.split(",")));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FlipWidgetView(Context context) {
        this(context, null);
    }

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 2));
    }

    /** The desktop item this widget shows; the first widget of its stack shows at once. */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        ArrayList<String> widgets = loadWidgets(getContext(), widgetId);
        if (!widgets.isEmpty()) {
            showWidget(widgets.get(0));
        }
    }

    /** The widget's settings sheet (its quick action on the desktop). */
    public void showSettings() {
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet();
        sheet.widgetId = widgetId;
        sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "flip_widget");
    }
}
