/*
 * Dispatches clicks on the launcher settings screen, each mode being one action. The actions are
 * sharing the app, the backup dialog, the app choosers, the notification app picker, the notice
 * confirmation and a pending preference. Others open the sidebar editor, control center, drawer or
 * display settings. Modes 1 and 9 return true; every other mode returns false.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.hide.ChoseNotificationAppActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.DisplayPreActivity;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;

import java.util.Calendar;

import settings.ControlCenterButtonSetting;

// Preference click listener
final class LauncherSetting$9 implements Preference.OnPreferenceClickListener {
    /**
     * Fixed at construction; any value above 9 opens the display settings.
     */
    public final int mode;
    final LauncherSetting setting;

    public LauncherSetting$9(LauncherSetting binder, int mode) {
        this.mode = mode;
        this.setting = binder;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // Share app functionality
                AppUtil.shareApp(setting);
                break;

            case 1:
                // Sidebar edit screen
                Intent intent = new Intent(setting, SidebarEditActivity.class);
                // Always passes false, unlike mode 6, which passes the current night mode.
                intent.putExtra("isDark", false);
                setting.startActivity(intent);
                return true;

            case 2:
                // Backup dialog
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(setting);
                dialog.setTitle(R.string.pref_more_backup_title)
                        .setView(R.layout.dialog_create_backup)
                        .setPositiveButton(R.string.confirm, new BackupOverlayDialogListener(setting, 0))
                        .setNegativeButton(R.string.cancel, null);

                // show() must come first, because getButton and the dialog's views are only
                // available once the dialog has been created.
                AlertDialog alert = dialog.show();
                // The button's own click closes the dialog after its listener, a name refused too: the listener closes it.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> new BackupOverlayDialogListener(setting, 0).onClick(alert, AlertDialog.BUTTON_POSITIVE));
                View view = alert.getWindow().getDecorView();

                if (view != null) {
                    EditText editText = view.findViewById(R.id.backupTitleId);
                    // Prefills the backup title with the current local time as
                    // year-month-day_hour-minute-second; kk gives the hour from 1 to 24.
                    CharSequence c = DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance());
                    editText.setText(c);

                    TextView textView = view.findViewById(R.id.textId);
                    // The text view is recolored only in night mode; otherwise it keeps the color
                    // from its layout.
                    Boolean night = SettingData.getNightModeEnable(setting);
                    if (night) textView.setTextColor(Color.WHITE);
                }
                break;

            // Modes 3 and 4 both open the app chooser for the clicked preference.
            case 3:
                LauncherSetting.showAppChooserAcivity(setting, preference);
                break;

            case 4:
                LauncherSetting.showAppChooserAcivity(setting, preference);
                break;

            case 5:
                // If the click left the box checked, it is set back to unchecked and the picker
                // opens with the packages stored under the same key. An unchecked box needs no
                // action.
                if (LauncherSetting.mUnreadGmailCount.isChecked()) {
                    LauncherSetting.mUnreadGmailCount.setChecked(false);
                    String s = SettingData.getNotificationAppsPkg(setting, "pref_more_unread_gmail_count_string");
                    ChoseNotificationAppActivity.startActivity(setting, s, "pref_more_unread_gmail_count_string");
                }
                break;

            case 6:
                // Control center button settings
                Boolean night = SettingData.getNightModeEnable(setting);
                Intent controlCenterIntent = new Intent(setting, ControlCenterButtonSetting.class);
                controlCenterIntent.putExtra("isDark", night);
                controlCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setting.startActivity(controlCenterIntent);
                break;

            case 7:
                // Enable/disable features based on switch states
                if (LauncherSetting.getNoticeCheckPref(setting).isChecked()) {
                    CheckBoxPreference switchPreference = LauncherSetting.getNoticeCheckPref(setting);
                    CheckBoxPreference pref = LauncherSetting.getNoticeDependentPref(setting);
                    SwipeGestureDialogListener listener = new SwipeGestureDialogListener(setting, switchPreference, pref);
                    new MaterialAlertDialogBuilder(setting)
                            .setTitle(R.string.notice)
                            .setMessage(R.string.pref_notices_dialog_content)
                            .setPositiveButton(R.string.confirm, listener)
                            .setNegativeButton(R.string.cancel, null).show();
                    LauncherSetting.getNoticeCheckPref(setting).setChecked(false);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (LauncherSetting.getNoticeDependentPref(setting) != null) {
                        Preference dependentPref = LauncherSetting.getNoticeDependentPref(setting);
                        dependentPref.setEnabled(true);
                    }
                }
                break;

            case 8:
                LauncherSetting.handlePendingPref(setting, LauncherSetting.getPendingPref(setting), setting);
                break;

            case 9:
                // Launch failures are only logged, and the click is still reported as handled.
                try {
                    // Launch DrawerPrefActivity
                    Intent drawerIntent = new Intent(setting, DrawerPrefActivity.class);
                    setting.startActivity(drawerIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            default:
                // Display settings
                Intent displayIntent = new Intent(setting, DisplayPreActivity.class);
                // The result returns to setting's onActivityResult with request code 1112.
                setting.startActivityForResult(displayIntent, 1112);
                break;
        }
        return false;
    }
}
