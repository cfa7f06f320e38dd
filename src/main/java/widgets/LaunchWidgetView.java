package widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A widget view that opens an app. */
public class LaunchWidgetView extends FrameLayout {

    public Intent launchIntent;

    public LaunchWidgetView(Context context) {
        super(context);
    }

    public LaunchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
