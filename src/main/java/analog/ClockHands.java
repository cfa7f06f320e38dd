package analog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/** Analog clock hands view; ticks through tickRunnable on handler. */
public class ClockHands extends View {
    public Runnable tickRunnable;
    public Handler handler;

    public ClockHands(Context context) {
        super(context);
    }

    public ClockHands(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
