package com.jallevia.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jallevia.launcher.util.FileUtil;
import com.jallevia.launcher.util.UIUtil;
import com.model.x.launcher.R;

import java.io.File;
import java.util.Arrays;

/** "Yes" of the restore question: restores the backup at index which of the backup list. */
public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int which;

    public RestoreConfirmListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    /** The list showed the backup folders sorted by name; the launcher restarts with the restored data. */
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        String[] names = new File(FileUtil.getBaseBackupPath()).list();
        dialog.dismiss();
        try {
            Arrays.sort(names);
            UIUtil.restoreData(setting, names[which]);
        } catch (Exception e) {
            Toast.makeText(setting, R.string.pref_error, Toast.LENGTH_SHORT).show();
            return;
        }
        setting.mHandler.postDelayed(new LauncherSetting$1(setting, 1), 500L);
    }
}
