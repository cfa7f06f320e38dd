package freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The free-style widget view. */
public class CustomView extends FrameLayout {

    public int styleId;
    public int widgetId;

    public void onWidgetCreated(int widgetId) {
        throw new UnsupportedOperationException("pending");
    }

    public CustomView(Context context) {
        super(context);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
