package com.jallevia.launcher;

import android.view.View;

import com.jallevia.launcher.dialog.MaterialDialog;

/** Feedback button of the settings' rate dialog. */
final class LauncherSetting$71 implements View.OnClickListener {
    final LauncherSetting this$0;
    final MaterialDialog dialog;

    LauncherSetting$71(LauncherSetting setting, MaterialDialog dialog) {
        this.this$0 = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        throw new UnsupportedOperationException("pending");
    }
}
