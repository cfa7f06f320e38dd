package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.controlcenter.ui.ControlCenterButton;

import binder.ControlCenterBinder;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Foreground service of the control center: it keeps the floating handle (button) over other
 * apps and opens the panel on its broadcast actions (ActionReceiver type 2).
 */
public class ControlCenterService extends Service {
    public ControlCenterButton button;
    public ControlCenterPanel panel;
    // Set when the chosen controls or their order change, so the panel is built anew.
    public Boolean panelDirty = Boolean.FALSE;

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    public void showControlButton() {
        throw new UnsupportedOperationException("pending");
    }
}
