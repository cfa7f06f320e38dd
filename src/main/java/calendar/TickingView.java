package calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.os.Handler;

import app.task.DispatchRunnable;

/** View that ticks every second while ticking (DispatchRunnable type 3). */
public class TickingView extends android.view.View {
    public Runnable tickRunnable;
    public Handler tickHandler;
    public boolean ticking;
    /** The tick loop: a drop (taken off the page and put back) restarts it, not a second one beside it. */
    private final Runnable tick = new DispatchRunnable(this, 3);

    public TickingView(Context context) {
        super(context);
    }

    public TickingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ticks while it is shown: its tickRunnable runs at once and then every second. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticking = true;
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        ticking = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
