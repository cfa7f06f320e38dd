package analogclock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.g;

/**
 * The three hands of an analog clock face. tickRunnable (a g of type 6) rotates them to the
 * current time; a once-a-second task posts it on handler.
 */
public class ClockHands extends FrameLayout {
    public View hour;
    public View minute;
    public View second;
    public final Runnable tickRunnable = new g(this, 6);
    public final Handler handler = new Handler(Looper.getMainLooper());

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
