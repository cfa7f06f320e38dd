/*
 * Runs the drawer's icon scale step when a button of its dialog is tapped, with the activity,
 * preference and dialog it was built with.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

/** Confirm button of the drawer's icon scale dialog (action 0). */
public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final DrawerPrefActivity target;
    public final Preference preference;
    public final Activity activity;
    public final int action;

    public PreferenceDialogClickListener(DrawerPrefActivity target, Preference preference, Activity activity, int action) {
        this.target = target;
        this.preference = preference;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Ignores which button was tapped and the stored action. Every click hands the three
        // fields and the dialog to applyIconScale.
        DrawerPrefActivity.applyIconScale(this.target, this.preference, this.activity, dialog);
    }
}
