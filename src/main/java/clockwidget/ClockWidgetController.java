/*
 * Inflates the world clock layout, collects its twelve hand views into a Binding and wires two
 * jobs: a tap goes to ClickDispatcher case 15, and the layout's TickingView gets DispatchRunnable
 * case 9 and a main-looper handler. No timer lives here, because ticking follows the TickingView
 * being attached or detached.
 */
package clockwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;

import app.clicks.ClickDispatcher;
import app.task.DispatchRunnable;
import calendar.TickingView;
import com.model.x.launcher.R;

/**
 * Controls the world clock widget view: its four dials' hands are set each second
 * (DispatchRunnable 9, ticked by the view's TickingView), and a tap opens the clock app.
 */
public class ClockWidgetController {

    /** The digit views of the clock. */
    public static final class Binding {
        public View clockHour1, clockHour2, clockHour3, clockHour4;
        public View clockMinute1, clockMinute2, clockMinute3, clockMinute4;
        public View clockSecond1, clockSecond2, clockSecond3, clockSecond4;
    }

    public final Context context;
    public Intent clickIntent;
    public Binding binding;
    /** The widget's view on the desktop. */
    public final View view;

    public ClockWidgetController(Context context) {
        this.context = context;
        // With a null parent the view gets no layout params from a container, so whoever adds it
        // to the desktop must supply them.
        view = LayoutInflater.from(context).inflate(R.layout.widget_world_clock, null);
        binding = new Binding();
        binding.clockHour1 = view.findViewById(R.id.clock_hour1);
        binding.clockHour2 = view.findViewById(R.id.clock_hour2);
        binding.clockHour3 = view.findViewById(R.id.clock_hour3);
        binding.clockHour4 = view.findViewById(R.id.clock_hour4);
        binding.clockMinute1 = view.findViewById(R.id.clock_minute1);
        binding.clockMinute2 = view.findViewById(R.id.clock_minute2);
        binding.clockMinute3 = view.findViewById(R.id.clock_minute3);
        binding.clockMinute4 = view.findViewById(R.id.clock_minute4);
        binding.clockSecond1 = view.findViewById(R.id.clock_second1);
        binding.clockSecond2 = view.findViewById(R.id.clock_second2);
        binding.clockSecond3 = view.findViewById(R.id.clock_second3);
        binding.clockSecond4 = view.findViewById(R.id.clock_second4);
        // NEW_TASK lets the intent be started from a context that is not an activity, as held
        // here.
        clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.setOnClickListener(new ClickDispatcher(this, 15));
        // The ticker is looked up inside the inflated layout, so if R.id.clock_ticker is absent,
        // ticker is null and the next line throws.
        TickingView ticker = view.findViewById(R.id.clock_ticker);
        ticker.tickRunnable = new DispatchRunnable(this, 9);
        ticker.tickHandler = new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }
}
