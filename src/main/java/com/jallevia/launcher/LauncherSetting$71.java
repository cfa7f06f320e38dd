package com.jallevia.launcher;

import android.content.Intent;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.jallevia.launcher.dialog.MaterialDialog;

/** Feedback button of the settings' rate dialog: closes it and opens the feedback chat. */
final class LauncherSetting$71 implements View.OnClickListener {
    final LauncherSetting setting;
    final MaterialDialog dialog;

    LauncherSetting$71(LauncherSetting setting, MaterialDialog dialog) {
        this.setting = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        setting.startActivity(new Intent(setting, MainActivity.class));
    }
}
