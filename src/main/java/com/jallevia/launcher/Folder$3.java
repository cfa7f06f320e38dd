/*
 * A click listener that runs one of three actions on a stored target, chosen by the action number.
 * Action 0 opens a folder background color picker whose result goes to Folder$3$1. Action 1 opens
 * PrimeFeaturesPrefActivity from LauncherSetting. Any other value dismisses the dialog held by a
 * ParallelSpaceTipsDialog's callback.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import app.click2.PrimeUserManager;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.jallevia.launcher.setting.data.SettingData;

final class Folder$3 implements View.OnClickListener {
    public final int action;
    /**
     * Typed as KeyEvent.Callback so that a Folder view, a LauncherSetting activity or a dialog can
     * be stored. Each branch casts it to the type it needs.
     */
    final KeyEvent.Callback target;

    public Folder$3(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Folder folder = (Folder) this.target;
                // No picker opens while folder color is locked for this user.
                if (!PrimeUserManager.isFolderColorLocked((Activity) folder.mLauncher)) {
                    ColorPickerPreference colorPickerPreference = new ColorPickerPreference(folder.getContext());
                    colorPickerPreference.setKey("pref_folder_background_color");
                    colorPickerPreference.alphaSliderEnabled = true;
                    colorPickerPreference.hexValueEnabled = true;
                    colorPickerPreference.presetsEnabled = true;
                    int folderBackgroundColor = SettingData.getFolderBackgroundColor(folder.getContext());
                    // The picker starts from the saved color's RGB with alpha fixed at 51, not the
                    // saved alpha.
                    colorPickerPreference.setPickerColor(Color.argb(51, Color.red(folderBackgroundColor), Color.green(folderBackgroundColor), Color.blue(folderBackgroundColor)));
                    colorPickerPreference.showPickerDialog();
                    // Action 0 of Folder$3$1 gets this listener and reads its target to reach the
                    // Folder when a color is chosen.
                    colorPickerPreference.setOnPreferenceChangeListener(new Folder$3$1(this, 0));
                    return;
                }
                return;
            case 1:
                PrimeFeaturesPrefActivity.startActivity$1((LauncherSetting) this.target);
                return;
            default:
                ParallelSpaceTipsDialog parallelSpaceTipsDialog = (ParallelSpaceTipsDialog) this.target;
                if (ParallelSpaceTipsDialog.getCallback(parallelSpaceTipsDialog) != null) {
                    ((ParallelSpaceTipsDialog) ((Launcher16) ParallelSpaceTipsDialog.getCallback(parallelSpaceTipsDialog)).dialog).dismiss();
                    return;
                }
                return;
        }
    }
}
