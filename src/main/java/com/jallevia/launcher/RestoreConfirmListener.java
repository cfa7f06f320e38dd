package com.jallevia.launcher;

import android.content.DialogInterface;

/** "Yes" of the restore question: restores the backup at index which of the backup list. */
public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int which;

    public RestoreConfirmListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        throw new UnsupportedOperationException("pending");
    }
}
