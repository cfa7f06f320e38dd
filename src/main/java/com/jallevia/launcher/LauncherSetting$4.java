package com.jallevia.launcher;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.click2.PrefDialogClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;
import com.jallevia.launcher.data.UserFonts;
import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.hide.ChoseNotificationAppActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.LibrarySettingActivity;
import com.jallevia.launcher.util.HelpActivity;

/**
 * Handles clicks on many settings entries, with the item code given at construction choosing the
 * action. The actions include opening help, confirming a restore of defaults, choosing apps,
 * choosing missed-call notification apps, opening the theme store, scanning for fonts, setting
 * folder text size in a seek bar dialog, showing a rate dialog, and opening the library settings.
 * The numbered items return false, which lets the preference framework go on with its own click
 * handling. Only the default branch returns true.
 */
final class LauncherSetting$4 implements Preference.OnPreferenceClickListener {
    public final int item;
    final LauncherSetting launcher;

    public LauncherSetting$4(LauncherSetting setting, int item) {
        this.item = item;
        launcher = setting;
    }

    /**
     * Shows a dialog with a package label and a count that starts at 0, then starts the font scan.
     * The LauncherSetting$40$1 handler fills in both views while the scan runs and closes the
     * dialog when it ends. The dialog is built and shown before the scan starts, so the handler
     * has a dialog to dismiss.
     */
    private void showThemeScanFontDialog() {
        LauncherSetting setting = launcher;
        View view = setting.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
        TextView pkgnameTextView = (TextView) view.findViewById(R.id.theme_scan_font_pakge);
        TextView countTextView = (TextView) view.findViewById(R.id.theme_scan_font_count);
        countTextView.setText(setting.getString(R.string.pref_theme_scan_font_count, Integer.valueOf(0)));
        UserFonts fonts = UserFonts.GetInstance();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher);
        builder.setTitle(R.string.pref_theme_scan_font_title).setView(view)
                .setNegativeButton(R.string.cancel, new FontScanCancelListener(fonts, 3)).setOnDismissListener(new FontDialogDismissListener(fonts));
        AlertDialog dialog = builder.show();
        fonts.ScanAvailablePkg(setting, new LauncherSetting$40$1(this, pkgnameTextView, countTextView, dialog));
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting setting = launcher;
        switch (item) {
            case 0:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    Intent intent = new Intent(launcher, HelpActivity.class);
                    intent.putExtra("show_or_hide_title", 101);
                    intent.putExtra("switch_webview_select", 201);
                    setting.startActivity(intent);
                    return false;
                }
            case 1:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    setting.getClass();
                    // Only the confirm button runs the restore, through
                    // LauncherSettingRestoreListener with mode 0; cancel just closes the dialog.
                    new MaterialAlertDialogBuilder(launcher).setTitle(R.string.restore_default_title)
                            .setMessage(R.string.restore_dialog_msg)
                            .setPositiveButton(R.string.confirm, new LauncherSettingRestoreListener(launcher, 0))
                            .setNegativeButton(R.string.cancel, null).show();
                    return false;
                }
            case 2:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    // Cases 2 and 3 share this path, and the clicked preference is passed along to
                    // tell the chooser which entry it serves.
                    LauncherSetting.showAppChooserAcivity(setting, preference);
                    return false;
                }
            case 3:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    LauncherSetting.showAppChooserAcivity(setting, preference);
                    return false;
                }
            case 4:
                // Acts only when the box is checked at this point. It unchecks the box and opens
                // the notification app chooser with the packages saved under the same key. When
                // the box is unchecked, nothing happens here.
                if (LauncherSetting.mMissedCallCount.isChecked()) {
                    LauncherSetting.mMissedCallCount.setChecked(false);
                    ChoseNotificationAppActivity.startActivity(setting,
                            SettingData.getNotificationAppsPkg(setting, "pref_more_missed_call_count_string"),
                            "pref_more_missed_call_count_string");
                }
                return false;
            case 5:
                // Opens the theme store on its "MINE" tab.
                KKStoreTabHostActivity.launch(setting, "MINE", 0, true);
                return false;
            case 6:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    // Any exception while building the dialog or starting the scan is swallowed,
                    // and the click then does nothing.
                    try {
                        showThemeScanFontDialog();
                    } catch (Exception e) {}
                    return false;
                }
            case 7:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    setting.getClass();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher);
                    // The folder text size dialog reuses the drawer icon size seek bar layout.
                    builder.setTitle(R.string.pref_desktop_text_size_title)
                            .setView(R.layout.pref_seekbar_drawericonsize)
                            .setPositiveButton(R.string.confirm, new PrefDialogClickListener(2, launcher, launcher))
                            .setNegativeButton(R.string.cancel, null);
                    // The seek bar exists only once show() has built the dialog's content, so it
                    // is looked up from the window's decor view.
                    View decorView = builder.show().getWindow().getDecorView();
                    if (decorView != null) {
                        SeekBar bar = (SeekBar) decorView.findViewById(R.id.drawerIconSizeseekBar);
                        bar.setProgressDrawable(ContextCompat.getDrawable(setting, R.drawable.seekbar_nine_background));
                        // The stored size is a float scale, and multiplying by 100 turns it into a
                        // whole number; for example, 1.5 becomes 150, which getTitleProgress turns
                        // into the bar's position.
                        bar.setProgress(LauncherSetting.getTitleProgress(bar,
                                (int) (SettingData.getFolderTextSize(setting) * 100.0F)));
                        // Live changes go to LauncherSetting$82 with mode 0, while the confirm
                        // button goes to PrefDialogClickListener with mode 2.
                        bar.setOnSeekBarChangeListener(new LauncherSetting$82(launcher, 0));
                    }
                    return false;
                }
            case 8:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    LauncherSetting.getToggledPreference(setting).isChecked();
                    return false;
                }
            case 9:
                {
                    CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
                    setting.getClass();
                    WindowManager systemService = (WindowManager) setting.getSystemService("window");
                    View view = setting.getLayoutInflater().inflate(R.layout.setting_rate_dialog, null);
                    int width = systemService.getDefaultDisplay().getWidth();
                    View rateDialog = (RelativeLayout) view.findViewById(R.id.setting_rate_dialog);
                    View bottomBar = (LinearLayout) view.findViewById(R.id.setting_rate_bottom);
                    View feedbackButton = (TextView) view.findViewById(R.id.setting_rate_feedback);
                    View rateButton = (TextView) view.findViewById(R.id.setting_rate_rate);
                    View cancelButton = (ImageView) view.findViewById(R.id.setting_rate_cancel);
                    ViewGroup.LayoutParams layoutParams = rateDialog.getLayoutParams();
                    // The dialog box is a square whose side is 90% of the screen width, and the
                    // bottom bar is 14% of that side. For example, a width of 1080 gives a 972 by
                    // 972 box and a 136 px bar.
                    layoutParams.height = layoutParams.width = (int) (width * 0.9F);
                    bottomBar.getLayoutParams().height = (int) (layoutParams.height * 0.14F);
                    MaterialDialog dialog = new MaterialDialog(launcher);
                    dialog.setView(view);
                    // Feedback, rate and close each get a listener that holds the dialog.
                    feedbackButton.setOnClickListener(new LauncherSetting$71(launcher, dialog));
                    rateButton.setOnClickListener(new Launcher110(launcher, 3, dialog, false));
                    cancelButton.setOnClickListener(new Launcher10(dialog, 1));
                    dialog.show();
                    dialog.removeBackground();
                    return false;
                }
            default:
                try {
                    // If the activity can't be started, only a stack trace is printed.
                    setting.startActivity(new Intent(launcher, LibrarySettingActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
    }
}
