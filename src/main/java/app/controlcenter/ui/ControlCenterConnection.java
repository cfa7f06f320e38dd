/*
 * Service connection shared by the two control-center settings screens. kind 0 treats owner as
 * ControlCenterButtonSetting and any other kind as ControlCenterControlsSetting. On connection,
 * the service taken from the ControlCenterBinder is stored in that screen's service field, which
 * the seek-bar and colour listeners read. Below KitKat nothing is stored, so the field keeps its
 * previous value.
 */
package app.controlcenter.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.liblauncher.ToolbarActivity;

import binder.ControlCenterBinder;

import settings.ControlCenterButtonSetting;
import settings.ControlCenterControlsSetting;

public final class ControlCenterConnection implements ServiceConnection {
    public final int kind;
    public final ToolbarActivity owner;
    public ControlCenterConnection(ToolbarActivity owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The cast throws ClassCastException if the bound service returns a different
                    // IBinder type.
                    ControlCenterBinder bind = (ControlCenterBinder)service;
                    ((ControlCenterButtonSetting) this.owner).service = bind.service;
                }
                return;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ControlCenterBinder bind = (ControlCenterBinder)service;
                    ((ControlCenterControlsSetting)this.owner).service = bind.service;
                }
                return;
        }
    }


    private final void handleConnected(ComponentName name) {

    }
    /**
     * Disconnection leaves the owner's service field untouched, so the screen keeps its last
     * reference.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    private final void handleDisconnected(ComponentName name) {

    }

}
