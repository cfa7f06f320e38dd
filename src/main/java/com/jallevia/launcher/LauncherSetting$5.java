package com.jallevia.launcher;

/** Default-launcher dialog helper of LauncherSetting; its OK button is RestoreDialogListener(this, 0). */
final class LauncherSetting$5 {
    final LauncherSetting this$0;

    LauncherSetting$5(LauncherSetting setting) {
        this.this$0 = setting;
    }
}
