/*
 * Turns the swipe-down gesture on when the dialog's button is pressed: it sets
 * Workspace.mSwipeGestureOn, saves "1" under pref_guesture_swipe_down, checks enabledPref and, if
 * disabledPref exists, unchecks and disables it, then dismisses.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.jallevia.launcher.setting.data.SettingData;

public final class SwipeGestureDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final CheckBoxPreference enabledPref;
    public final CheckBoxPreference disabledPref;

    public SwipeGestureDialogListener(Activity activity, CheckBoxPreference enabledPref, CheckBoxPreference disabledPref) {
        this.activity = activity;
        this.enabledPref = enabledPref;
        this.disabledPref = disabledPref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(this.activity, "pref_guesture_swipe_down", "1");
        this.enabledPref.setChecked(true);
        // disabledPref may be null; when present it is unchecked and greyed out so it cannot be
        // switched on alongside the gesture.
        CheckBoxPreference checkBoxPreference = this.disabledPref;
        if (checkBoxPreference != null) {
            checkBoxPreference.setEnabled(false);
            checkBoxPreference.setChecked(false);
        }
        dialog.dismiss();
    }
}
