package clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A clock widget that shows the time again at every new minute while it is on screen. */
public abstract class MinuteClockView extends FrameLayout {
    private final Runnable minuteTick = this::onMinute;

    public MinuteClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the current time. */
    protected abstract void onMinuteChanged();

    private void onMinute() {
        onMinuteChanged();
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
