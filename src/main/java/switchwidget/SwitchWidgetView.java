package switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The switch widget (a row of quick toggles) placed with id widgetId.
 */
public class SwitchWidgetView extends FrameLayout {
    public int widgetId;

    public SwitchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
