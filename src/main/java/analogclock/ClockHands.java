package analogclock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.tasks.SwitchTaskRunnable;
import com.facebook.ads.g;
import com.model.x.launcher.R;

/**
 * The three hands of an analog clock face. tickRunnable (a g of type 6) rotates them to the
 * current time; a once-a-second task (SwitchTaskRunnable 13) posts it on handler while the
 * hands are shown.
 */
public class ClockHands extends FrameLayout {
    public View hour;
    public View minute;
    public View second;
    public final Runnable tickRunnable = new g(this, 6);
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable secondTick = new SwitchTaskRunnable(this, 13);

    public ClockHands(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockHands(Context context, View hour, View minute, View second) {
        super(context);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hour = findViewById(R.id.clock_hour);
        minute = findViewById(R.id.clock_minute);
        second = findViewById(R.id.clock_second);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(secondTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(secondTick);
    }
}
