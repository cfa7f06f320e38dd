package binder;

import android.os.Binder;

import services.ControlCenterService;

/**
 * Returned by ControlCenterService.onBind; hands the running service to the settings screens.
 */
public final class ControlCenterBinder extends Binder {
    public final ControlCenterService service;

    public ControlCenterBinder(ControlCenterService service) {
        this.service = service;
    }
}
