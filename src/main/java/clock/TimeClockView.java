package clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Clock widget with time and date lines. */
public class TimeClockView extends android.widget.FrameLayout {
    public TextView timeView;
    public TextView dateView;

    public TimeClockView(Context context) {
        super(context);
    }

    public TimeClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
