package com.jallevia.launcher;

import android.content.Intent;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.jallevia.launcher.dialog.MaterialDialog;

/** Feedback button of the settings' rate dialog: closes it and opens the feedback chat. */
final class LauncherSetting$71 implements View.OnClickListener {
    final LauncherSetting this$0;
    final MaterialDialog dialog;

    LauncherSetting$71(LauncherSetting setting, MaterialDialog dialog) {
        this.this$0 = setting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        this$0.startActivity(new Intent(this$0, MainActivity.class));
    }
}
