package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import app.core.ActionReceiver;

import services.ControlCenterService;

/**
 * Ends the control center's close animation: the panel window of the receiver's
 * ControlCenterService is taken off the window manager.
 */
public final class PanelCloseListener extends AnimatorListenerAdapter {
    public final ActionReceiver receiver;
    public final WindowManager windowManager;

    public PanelCloseListener(ActionReceiver receiver, WindowManager windowManager) {
        this.receiver = receiver;
        this.windowManager = windowManager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ControlCenterService service = (ControlCenterService) this.receiver.target;
        try {
            this.windowManager.removeView(service.panel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
