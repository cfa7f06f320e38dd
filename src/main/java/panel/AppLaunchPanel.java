package panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel of app shortcuts. */
public class AppLaunchPanel extends FrameLayout {

    public int clickedViewId;
    /** 0 handle the click, 1 launch the tapped component. */
    public int mode;

    public void handleClick() {
        throw new UnsupportedOperationException("pending");
    }

    public AppLaunchPanel(Context context) {
        super(context);
    }

    public AppLaunchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
