package com.jallevia.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.model.x.launcher.R;

/**
 * Watches for preference changes in two modes. Choice 0 guards a check box that needs draw-over
 * permission: when it is turned on and the tips helper returns true, the box is unchecked, kept in
 * tempPreference and the change is rejected. Any other choice handles the folder style list.
 * There, value 6 opens an image picker with request code 1 instead of being stored at once.
 */
final class LauncherSetting$28 implements Preference.OnPreferenceChangeListener {
    public final int choice;
    final LauncherSetting launcher;

    public LauncherSetting$28(LauncherSetting setting, int choice) {
        this.choice = choice;
        launcher = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean accepted = true;
        LauncherSetting setting = launcher;
        switch (choice) {
            case 0:
                // Turning the box off never reaches the tips helper and is always accepted.
                if ((Boolean) newValue && LauncherSetting.showDrawOverPermissionDialogTips(setting)) {
                    LauncherSetting.getDrawOverCheckBox(setting).setChecked(false);
                    setting.tempPreference = LauncherSetting.getDrawOverCheckBox(setting);
                    accepted = false;
                }
                return accepted;
            default:
                {
                    // Text that is not a number makes parseInt throw out of this listener.
                    int parseInt = Integer.parseInt((String) newValue);
                    LauncherSetting.updateFolderStyle(setting);
                    if (parseInt == 6) {
                        // If no activity can take the intent, or anything else fails, the error is
                        // swallowed and the style is left as it was.
                        try {
                            Intent intent = new Intent().setType("image/*");
                            // Devices below Android 4.4 (KitKat) use GET_CONTENT, and later ones
                            // use PICK.
                            intent.setAction(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "android.intent.action.GET_CONTENT"
                                    : "android.intent.action.PICK");
                            // Request code 1 marks this result for the activity's result handler.
                            setting.startActivityForResult(Intent.createChooser(intent,
                                    setting.getString(R.string.folder_custom_select_title)), 1);
                        } catch (Exception e) {}
                    }
                    // A picked picture sets value 6 (LauncherSetting.onActivityResult); a cancelled pick keeps the style.
                    return parseInt != 6;
                }
        }
    }
}
