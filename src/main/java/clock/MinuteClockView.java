package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A clock widget that shows the time again at every new minute while it is on screen, and whenever it is shown again. */
public abstract class MinuteClockView extends FrameLayout {
    private final Runnable minuteTick = this::onMinute;
    /** The time zone or the clock set by the system: the new time at once, not at the old clock's next minute. */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            removeCallbacks(minuteTick);
            onMinute();
        }
    };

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
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        getContext().registerReceiver(timeReceiver, filter);
        onMinute();
    }

    /** Shown again (back from the system's settings, the screen on): the time now, in the 12/24-hour format set meanwhile. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            removeCallbacks(minuteTick);
            onMinute();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(timeReceiver);
        removeCallbacks(minuteTick);
    }
}
