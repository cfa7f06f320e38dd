package panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of app shortcuts; each view is tagged with its app's ComponentKey and clicked through
 * ClickDispatcher kind 12.
 */
public class AppLaunchPanel extends LinearLayout {

    public int clickedViewId;
    /** 0 handle the click, 1 launch the tapped component. */
    public int mode;
    /** The panel that holds this row, closed by handleClick, or null. */
    public PanelHolder.Controller controller;

    /** A tap on a view without an app (mode 1 starts the tagged ones): closes the holding panel. */
    public void handleClick() {
        if (this.controller != null) {
            this.controller.close();
        }
    }

    public AppLaunchPanel(Context context) {
        super(context);
    }

    public AppLaunchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
