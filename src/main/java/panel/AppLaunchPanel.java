package panel;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.liblauncher.compat.ComponentKey;

import util.ActivityLauncher;

/**
 * A row of app shortcuts; each view is tagged with its app's ComponentKey and clicked through
 * ClickDispatcher kind 12.
 */
public class AppLaunchPanel extends LinearLayout {

    public int clickedViewId;
    /** 0 handle the click, 1 launch the tapped component. */
    public int mode;
    /** The panel that holds this row, closed once an app is started from it, or null. */
    public PanelHolder.Controller controller;

    /** Starts the app of the view clickedViewId, then closes the holding panel. */
    public void handleClick() {
        View view = findViewById(this.clickedViewId);
        if (view != null && view.getTag() instanceof ComponentKey) {
            Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(((ComponentKey) view.getTag()).componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.start(getContext(), intent);
        }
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
