package calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.os.Handler;

/** View that ticks every second while ticking (DispatchRunnable type 3). */
public class TickingView extends android.view.View {
    public Runnable tickRunnable;
    public Handler tickHandler;
    public boolean ticking;

    public TickingView(Context context) {
        super(context);
    }

    public TickingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
