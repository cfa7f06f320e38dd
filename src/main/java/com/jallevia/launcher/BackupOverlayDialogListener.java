/*
 * Responds to a dialog button by taskId: 0 turns the typed backup title into one folder name and
 * runs the backup, removing that folder if it throws; any other id opens the system screen for
 * granting this package the draw-over-other-apps permission. The dialog is dismissed after either
 * path, except when the backup name is blank.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.model.x.launcher.R;
import com.jallevia.launcher.util.FileUtil;
import com.jallevia.launcher.util.UIUtil;

public final class BackupOverlayDialogListener implements DialogInterface.OnClickListener {
    public final int taskId;
    public final Activity activity;

    public BackupOverlayDialogListener(Activity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = taskId;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                // If the decor view is null, nothing is backed up, but the dialog is still
                // dismissed.
                Window window = ((Dialog) dialog).getWindow();
                View dialogView = window.getDecorView();
                if (dialogView != null) {
                    EditText nameView = dialogView.findViewById(R.id.backupTitleId);
                    // A slash would split the name into nested folders, so "a/b" becomes "a_b".
                    String name = ("" + nameView.getText()).replace('/', '_');
                    // Nor is "." or ".." a folder of its own (the backup folder, its parent): their dots are made "_".
                    name = name.matches("\\.\\.?") ? name.replace('.', '_') : name;
                    // A name of only whitespace is refused with a toast, returning before the
                    // backup and before dismiss.
                    if (TextUtils.isEmpty(name.trim())) {
                        Toast.makeText(activity, activity.getString(R.string.pref_file_name_not_none), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        UIUtil.backupData(activity, name);
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
                        // Removes the half-written backup at the base backup path, "/", then the
                        // name.
                        UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + name);
                    }
                }
                dialog.dismiss();
                return;
            default:
                try {
                    Intent intent = new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName()));
                    // onActivityResult gets 2112 back when the user returns from that screen.
                    activity.startActivityForResult(
                            intent,
                            2112
                    );
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.go_to_overlay_permission_fail, Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
        }
    }
}
