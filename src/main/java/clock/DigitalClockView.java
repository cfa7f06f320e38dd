package clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Digital clock widget: hour, minute, weekday and date. */
public class DigitalClockView extends android.widget.FrameLayout {
    public TextView hourView;
    public TextView minuteView;
    public TextView weekdayView;
    public TextView dateView;

    public DigitalClockView(Context context) {
        super(context);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
