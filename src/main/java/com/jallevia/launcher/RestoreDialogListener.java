/*
 * Handles a dialog click whose payload type depends on taskId. 0 takes the settings screen from a
 * LauncherSetting$5 payload, runs makeDefaultLauncherPre, marks the default-launcher state false
 * and dismisses. Any other id asks for confirmation with a yes/no dialog before a restore.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

public final class RestoreDialogListener implements DialogInterface.OnClickListener {

    public final int taskId;

    public final Object payload;

    public RestoreDialogListener(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.taskId) {
            case 0:
                LauncherSetting$5 caller = (LauncherSetting$5) payload;
                LauncherSetting setting = caller.setting;
                try {
                    LauncherSetting.makeDefaultLauncherPre(setting);
                    LauncherSetting.updateDefaultLauncherState(setting, false);
                    dialog.dismiss();
                } catch (Exception e) {
                }
                break;
            default:
                LauncherSetting setting1 = (LauncherSetting) payload;
                setting1.getClass();
                // The yes button gets a RestoreConfirmListener carrying this click's which; no
                // only closes the new dialog.
                new MaterialAlertDialogBuilder(setting1).setTitle(R.string.pref_more_restore_title).setMessage(R.string.pref_more_restore_item_context).setPositiveButton(R.string.yes, new RestoreConfirmListener(setting1, which)).setNegativeButton(R.string.no, (DialogInterface.OnClickListener) null).show();
        }
    }
}
