package clock;

import android.view.LayoutInflater;
import app.tasks.SwitchTaskRunnable;
import com.model.x.launcher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Clock widget with time and date lines. */
public class TimeClockView extends android.widget.FrameLayout {
    public TextView timeView;
    public TextView dateView;

    /** Shows the time now (SwitchTaskRunnable 9) and again at the start of each minute. */
    private final Runnable minuteTick = this::onMinute;

    public TimeClockView(Context context) {
        this(context, null);
    }

    public TimeClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_clock_view, this);
        timeView = findViewById(R.id.time_clock_time);
        dateView = findViewById(R.id.time_clock_date);
    }

    private void onMinute() {
        new SwitchTaskRunnable(this, 9).run();
        postDelayed(minuteTick, 60000 - System.currentTimeMillis() % 60000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onMinute();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(minuteTick);
    }
}
