/*
 * Turns a lift of the finger on the handle into a broadcast whose action is the package name
 * followed by the open-control-center suffix.
 */
package app.controlcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the floating handle: lifting the finger opens the control center through the
 * service's open action.
 */
public final class ControlCenterTouchListener implements View.OnTouchListener {
    public final ControlCenterButton button;
    public final Context context;

    public ControlCenterTouchListener(ControlCenterButton button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(this.context.getPackageName() + ".service_open_control_center");
            // Limiting the broadcast to this package keeps it from reaching other apps.
            intent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(intent);
        }
        // Consuming every event, down and move included, is what lets the handle receive the later
        // up event.
        return true;
    }
}
