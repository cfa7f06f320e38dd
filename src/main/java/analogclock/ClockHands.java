package analogclock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The three hands of an analog clock face; a ticking task rotates them to the current time.
 */
public class ClockHands extends FrameLayout {
    public View hour;
    public View minute;
    public View second;

    public ClockHands(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockHands(Context context, View hour, View minute, View second) {
        super(context);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
