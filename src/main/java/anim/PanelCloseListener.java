package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import app.core.ActionReceiver;
import com.welrovan.controlcenter.ControlCenterPanel;

import services.ControlCenterService;

/**
 * Ends the control center's close animation: the panel that closed is taken off the window
 * manager (not a panel that the service built anew and opened meanwhile).
 */
public final class PanelCloseListener extends AnimatorListenerAdapter {
    public final ActionReceiver receiver;
    public final WindowManager windowManager;
    public final ControlCenterPanel panel;

    public PanelCloseListener(ActionReceiver receiver, WindowManager windowManager) {
        this.receiver = receiver;
        this.windowManager = windowManager;
        this.panel = ((ControlCenterService) receiver.target).panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            this.windowManager.removeView(this.panel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
