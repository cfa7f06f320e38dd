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
        post(new DispatchRunnable(this, 3));
    }

    @Override
    protected void onDetachedFromWindow() {
        ticking = false;
        super.onDetachedFromWindow();
    }
}
