/*
 * Inflates the digital clock layout into itself and keeps its four text views for the update job.
 * MinuteClockView decides when onMinuteChanged runs, and this class only supplies what the update
 * does.
 */
package clock;

import android.view.LayoutInflater;
import app.tasks.SwitchTaskRunnable;
import com.model.x.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Digital clock widget: hour, minute, weekday and date. */
public class DigitalClockView extends MinuteClockView {
    public TextView hourView;
    public TextView minuteView;
    public TextView weekdayView;
    public TextView dateView;

    /** Shows the time now (SwitchTaskRunnable 8) and again at the start of each minute. */

    public DigitalClockView(Context context) {
        this(context, null);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.digital_clock_view, this);
        hourView = findViewById(R.id.digital_clock_hour);
        minuteView = findViewById(R.id.digital_clock_minute);
        weekdayView = findViewById(R.id.digital_clock_weekday);
        dateView = findViewById(R.id.digital_clock_date);
    }

    @Override
    protected void onMinuteChanged() {
        // The runnable runs at once on the calling thread rather than being posted, so the views
        // are updated before the next minute tick is scheduled.
        new SwitchTaskRunnable(this, 8).run();
    }
}
