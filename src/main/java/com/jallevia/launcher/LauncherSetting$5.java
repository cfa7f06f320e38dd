package com.jallevia.launcher;

/** Default-launcher dialog helper of LauncherSetting; its OK button is RestoreDialogListener(this, 0). */
final class LauncherSetting$5 {
    final LauncherSetting setting;

    LauncherSetting$5(LauncherSetting setting) {
        this.setting = setting;
    }
}
