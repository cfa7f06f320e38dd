package widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A widget view that opens an app. */
public class ClickStamp extends FrameLayout {

    public Intent launchIntent;

    public ClickStamp(Context context) {
        super(context);
    }

    public ClickStamp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
