package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A widget view whose click goes to its host. */
public class WidgetActionView extends FrameLayout {

    /** The widget that handles the click. */
    public interface Host {
        void onWidgetClick();
    }

    public Host host;

    public WidgetActionView(Context context) {
        super(context);
    }

    public WidgetActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
