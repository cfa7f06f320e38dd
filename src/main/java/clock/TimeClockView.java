package clock;

import android.view.LayoutInflater;
import app.tasks.SwitchTaskRunnable;
import com.model.x.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Clock widget with time and date lines. */
public class TimeClockView extends MinuteClockView {
    public TextView timeView;
    public TextView dateView;

    /** Shows the time now (SwitchTaskRunnable 9) and again at the start of each minute. */

    public TimeClockView(Context context) {
        this(context, null);
    }

    public TimeClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_clock_view, this);
        timeView = findViewById(R.id.time_clock_time);
        dateView = findViewById(R.id.time_clock_date);
    }

    @Override
    protected void onMinuteChanged() {
        new SwitchTaskRunnable(this, 9).run();
    }
}
