/*
 * Handles a dialog button press according to actionType. Case 0 starts the one-time pro purchase
 * through a BillingManager, and case 1 requests the Bluetooth connect permission for a
 * PermissionPrompt's host. Any other value opens the overlay permission settings page for the
 * control center panel. target must have the runtime type that the chosen branch casts it to, or a
 * ClassCastException is thrown.
 */
package app.click2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.dialog.PermissionPrompt;
import util.ActivityLauncher;
import app.panel.OverlayPermissionHelper;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.jallevia.launcher.PermissionHelper;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick. Values other than 0 and 1 all take the overlay settings path,
     * and the pressed button index is never read.
     */
    public final int actionType;
    public final Object target;

    public ActionClickListener(Object obj, int type) {
        actionType = type;
        target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0 -> {
                BillingManager manager = (BillingManager) target;
                // A null manager skips the purchase, but the dialog is still dismissed.
                if (manager != null) {
                    manager.runWhenReady("x_launcher_pro_onetime_buy");
                }
                dialog.dismiss();
            }
            case 1 -> {
                var host = ((PermissionPrompt) target).host;
                // host is cast through Context to Activity, so it must be an Activity. This branch
                // leaves the dialog open.
                PermissionHelper.requestPermissionsWithCode202302((Activity) (Context) host, new String[]{"android.permission.BLUETOOTH_CONNECT"});
            }
            default -> {
                var helper = (OverlayPermissionHelper) target;
                var controlCenterPanel = (ControlCenterPanel) helper.owner;
                Intent intent;
                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + controlCenterPanel.context.getPackageName()));
                // The panel's context is the control center service, so the page needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityLauncher.start(controlCenterPanel.context, intent);

                // The panel is hidden only after the settings page has been launched, and before
                // the dialog closes.
                controlCenterPanel.hide();

                dialog.dismiss();
            }
        }
    }
}
