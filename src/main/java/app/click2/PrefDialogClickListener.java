/*
 * Routes a preference dialog's button press by type to a purchase, grid size, settings or
 * permission handler. target and extra carry that handler's arguments, so their runtime types must
 * match the type value or the casts throw ClassCastException.
 */
package app.click2;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallevia.launcher.DrawerPrefActivity;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.PermissionHelper;
import com.jallevia.launcher.setting.fragment.GmailUnreadPreFragment;
import com.jallevia.launcher.setting.pref.DesktopPrefActivity;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;
    /**
     * Holds the product id for type 0, an Activity for types 1 and 2 and the default, and the
     * permission names for type 3.
     */
    public final Object extra;

    public PrefDialogClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0 -> {
                BillingManager manager = (BillingManager) target;
                // A null manager skips the purchase, but the dialog is still dismissed.
                if (manager != null) {
                    manager.runWhenReady((String) extra);
                }

                dialog.dismiss();
            }
            case 1 -> {
                DrawerPrefActivity.applyPortraitGridSize((DrawerPrefActivity) target, (Activity) extra, dialog);
            }
            case 2 -> {
                LauncherSetting.handleDialogClick((LauncherSetting)target, (Activity)extra, dialog);

            }
            case 3 -> {
                var fragment = (GmailUnreadPreFragment) target;

                var requestPermissions = (String[]) extra;
                // This branch does not dismiss the dialog itself.
                PermissionHelper.requestGmailFragmentPermissions(fragment, requestPermissions);
            }
            default -> {
                DesktopPrefActivity.handleDialogClick((DesktopPrefActivity)target, (Activity)extra, dialog);
            }
        }
    }
}
