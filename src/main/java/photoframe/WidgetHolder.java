package photoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A photo-frame widget. */
public class WidgetHolder extends FrameLayout {

    public int widgetId;

    public WidgetHolder(Context context) {
        super(context);
    }

    public WidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
