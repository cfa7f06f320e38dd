/*
 * Click handler whose type picks the action. Type 0 opens the app chooser for a new drawer folder
 * with an empty preselection. Type 1 opens the drawer text size dialog with its seek bar placed
 * from the stored size. Other types save the two-finger gesture choice of the hide apps screen,
 * and each branch casts the activity to the screen its type belongs to.
 */
package com.jallevia.launcher;

import android.preference.Preference;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.click2.PrimeUserManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;

import prefs.PrefsHelper;

import java.util.ArrayList;

final class DrawerPrefActivity$4 implements Preference.OnPreferenceClickListener {
    final BaseSettingActivity activity;
    public final int type;

    public DrawerPrefActivity$4(BaseSettingActivity baseSettingActivity, int type) {
        this.type = type;
        this.activity = baseSettingActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        BaseSettingActivity baseSettingActivity = this.activity;
        switch (this.type) {
            case 0:
                ChoseAppsActivity.startActivityForComponentNameResult((DrawerPrefActivity) baseSettingActivity, new ArrayList(), ((DrawerPrefActivity) baseSettingActivity).getString(R.string.select_drawer_folder_apps_title));
                return false;
            case 1:
                DrawerPrefActivity drawerPrefActivity = (DrawerPrefActivity) baseSettingActivity;
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(drawerPrefActivity);
                materialAlertDialogBuilder.setTitle(R.string.pref_desktop_text_size_title).setView(R.layout.pref_seekbar_drawericonsize).setPositiveButton(R.string.confirm, new SettingDialogClickListener(drawerPrefActivity, drawerPrefActivity, 0));
                materialAlertDialogBuilder.setNegativeButton(R.string.cancel, null);
                // The seek bar is found on the decor view of the shown dialog, since the layout
                // only exists once show() has run.
                SeekBar seekBar = (SeekBar) materialAlertDialogBuilder.show().getWindow().getDecorView().findViewById(R.id.drawerIconSizeseekBar);
                seekBar.setProgressDrawable(ContextCompat.getDrawable(drawerPrefActivity, R.drawable.seekbar_nine_background));
                // The stored size becomes a whole percentage; the cast truncates any fraction, so
                // a scale of 1.0 gives 100.
                int drawerTextSize = (int) (SettingData.getDrawerTextSize(drawerPrefActivity) * 100.0f);
                seekBar.getMax();
                // Each 10% band maps to one eighth of the bar: up to 60% gives 0, 61 to 70% gives
                // max / 8, and so on until 131 to 140% gives max. With a max of 100, 100% falls in
                // the 91 to 100% band and gives (100 * 4) / 8 = 50, which getTitleText reads back
                // as 100. A size above 140% is used as the progress itself.
                seekBar.setProgress(drawerTextSize <= 60 ? 0 : (drawerTextSize <= 60 || drawerTextSize > 70) ? (drawerTextSize <= 70 || drawerTextSize > 80) ? (drawerTextSize <= 80 || drawerTextSize > 90) ? (drawerTextSize <= 90 || drawerTextSize > 100) ? (drawerTextSize <= 100 || drawerTextSize > 110) ? (drawerTextSize <= 110 || drawerTextSize > 120) ? (drawerTextSize <= 120 || drawerTextSize > 130) ? (drawerTextSize <= 130 || drawerTextSize > 140) ? drawerTextSize : seekBar.getMax() : (seekBar.getMax() * 7) / 8 : (seekBar.getMax() * 6) / 8 : (seekBar.getMax() * 5) / 8 : (seekBar.getMax() * 4) / 8 : (seekBar.getMax() * 3) / 8 : (seekBar.getMax() * 2) / 8 : seekBar.getMax() / 8);
                // Bar moves are handled by LauncherSetting$82 with type 1; confirming goes through
                // the SettingDialogClickListener set above.
                seekBar.setOnSeekBarChangeListener(new LauncherSetting$82(drawerPrefActivity, 1));
                return false;
            default:
                // The click listener runs after the framework has toggled the box, so isChecked
                // already holds the new state.
                HideAppsSettingActivity hideAppsSettingActivity = (HideAppsSettingActivity) baseSettingActivity;
                // When the two-finger option is checked, value 13 is written and the gesture flag
                // set only while the feature is not locked; otherwise the box is unchecked again.
                if (HideAppsSettingActivity.getTwoFingersUpPref(hideAppsSettingActivity).isChecked()) {
                    if (!PrimeUserManager.isFeatureLocked(hideAppsSettingActivity)) {
                        PrefsHelper.from(hideAppsSettingActivity).putString(PrefsHelper.getPrefs(hideAppsSettingActivity), "pref_guesture_two_fingers_up", "13");
                        Workspace.sTwoFingersUpDownOn = true;
                        Toast.makeText(hideAppsSettingActivity, R.string.set_up_successful, Toast.LENGTH_SHORT).show();
                    } else {
                        HideAppsSettingActivity.getTwoFingersUpPref(hideAppsSettingActivity).setChecked(false);
                    }
                } else {
                    PrefsHelper.from(hideAppsSettingActivity).putString(PrefsHelper.getPrefs(hideAppsSettingActivity), "pref_guesture_two_fingers_up", "0");
                    Workspace.sTwoFingersUpDownOn = false;
                }
                // Returning false leaves the rest of the click to the framework's default
                // handling.
                return false;
        }
    }
}
