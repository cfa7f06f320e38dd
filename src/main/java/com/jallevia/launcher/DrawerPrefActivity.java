/*
 * Runs the drawer settings screen. onCreate loads one of four preference layouts, closes at once
 * when the launcher has no dynamic grid, and wires each entry to a numbered listener object from
 * this package. Those listeners reach the private entries through the static getters and open the
 * grid dialogs through the static show methods. The static apply methods read the confirmed
 * dialog's pickers, seek bar or label by view id and write the values to SettingData. mProfile is
 * shared state: the grid apply methods write rows and columns into it, and the grid dialogs and
 * onCreate's summaries read them back.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.click2.PrefDialogClickListener;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.jallevia.launcher.setting.sub.IconListPreference;
import com.jallevia.launcher.util.AppUtil;

public class DrawerPrefActivity extends BaseSettingActivity {
    public static final int DEFAULT_INT;
    /**
     * Whether the unlockable features are available; onCreate reads it to decide whether the
     * folders entry gets the prime click handling, and onResume refreshes it.
     */
    private boolean isCharge = false;
    /**
     * Set in onCreate from the dynamic grid and null until then, so the static show and apply
     * methods rely on onCreate having passed the grid check.
     */
    private DeviceProfile mProfile = null;
    private Preference pref_drawer_text_size = null;
    private Preference pref_drawer_icon_scale = null;
    private Preference pref_drawer_grid_size = null;
    private TwoStatePreference pref_drawer_swipe = null;
    private Preference pref_drawer_landscape_grid_size = null;
    private IconListPreference pref_drawer_transition_effect = null;
    private CheckBoxPreference pref_drawer_enable_quick_A_Z_bar = null;
    private Preference pref_drawer_folders = null;
    private ColorPickerPreference pref_drawer_icon_label_color = null;
    private IconListPreference pref_drawer_bg_color_style = null;
    private int mDrawerTitleSize = 0;
    private final int mTitlePart = 8;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Stores the picked landscape rows and columns in the live device profile and in settings,
     * then derives the landscape icon scale (the item scale) that the grid fits.
     */
    public static void applyLandscapeGridSize(DrawerPrefActivity drawerPrefActivity, Activity activity, DialogInterface dialogInterface) {
        // The pickers are picker1 for rows and picker2 for columns, the ids
        // showLandscapeGridSizeDialog seeds.
        View decorView = ((AlertDialog) dialogInterface).getWindow().getDecorView();
        NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.picker1);
        NumberPicker numberPicker2 = (NumberPicker) decorView.findViewById(R.id.picker2);
        drawerPrefActivity.mProfile.allAppsLandscapeGridNumRows = numberPicker.getValue();
        drawerPrefActivity.mProfile.allAppsLandscapeGridNumCols = numberPicker2.getValue();
        SettingData.setDrawerLandscapeGridRow(activity, numberPicker.getValue());
        SettingData.setDrawerLandscapeGridColumn(activity, numberPicker2.getValue());
        int rows = numberPicker.getValue();
        int columns = numberPicker2.getValue();
        // Grids up to 3 rows and 6 columns keep scale 1.0. Larger grids scale by the tighter side:
        // 4 x 9 gives 6/9 because 4 * 2 < 9, while 5 x 9 gives 3/5 = 0.6. The 3/rows branch
        // is reached only with at least 4 rows, so the result never exceeds 1.0.
        if (rows > 3 || columns > 6) {
            if (rows * 2 < columns) {
                SettingData.setDrawerItemScaleSizeLand(activity, 6.0f / columns);
            } else {
                SettingData.setDrawerItemScaleSizeLand(activity, 3.0f / rows);
            }
        } else {
            SettingData.setDrawerItemScaleSizeLand(activity, 1.0f);
        }
        // The grid summary reads rows x columns, such as "4 x 9"; the icon size summary is then
        // refreshed from the stored icon scale for the current orientation.
        drawerPrefActivity.pref_drawer_landscape_grid_size.setSummary(numberPicker.getValue() + " x " + numberPicker2.getValue());
        showIconScale(drawerPrefActivity, activity);
        dialogInterface.dismiss();
    }

    /**
     * Portrait counterpart: it lowers the stored portrait icon scale when the grid exceeds the
     * default size, and puts it back to 1 (the item scale) otherwise.
     */
    public static void applyPortraitGridSize(DrawerPrefActivity drawerPrefActivity, Activity activity, DialogInterface dialogInterface) {
        View decorView = ((AlertDialog) dialogInterface).getWindow().getDecorView();
        // With no decor view nothing is stored, but the dialog is still dismissed below.
        if (decorView != null) {
            NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.picker1);
            NumberPicker numberPicker2 = (NumberPicker) decorView.findViewById(R.id.picker2);
            drawerPrefActivity.mProfile.allAppsPortraitGridNumRows = numberPicker.getValue();
            drawerPrefActivity.mProfile.allAppsPortraitGridNumCols = numberPicker2.getValue();
            SettingData.setDrawerGridRow(activity, numberPicker.getValue());
            SettingData.setDrawerGridColumn(activity, numberPicker2.getValue());
            // The default sizes are read back from settings under these keys; a grid larger than
            // them on either side triggers the icon shrink below.
            int defaultRows = SettingData.getDrawerDefaultSize(activity, "pref_drawer_grid_row_sizepref_default_size");
            int defaultColumns = SettingData.getDrawerDefaultSize(activity, "pref_drawer_grid_cloumn_sizepref_default_size");
            int rows = numberPicker.getValue();
            int columns = numberPicker2.getValue();
            if (rows > defaultRows || columns > defaultColumns) {
                // The first comparison uses the size from Utilities.getIconSize; later rounds
                // derive it from sIconTextureWidth times the lowered scale.
                int iconSize = Utilities.getIconSize(activity, 2);
                float drawerIconScalePort = SettingData.getDrawerIconScalePort(activity);
                // shrink the icon scale until the icon fits into a grid cell
                while (drawerIconScalePort > 0.5f) {
                    DeviceProfile deviceProfile = drawerPrefActivity.mProfile;
                    int shortSide = Math.min(deviceProfile.availableWidthPx, deviceProfile.availableHeightPx);
                    int longSide = Math.max(deviceProfile.availableWidthPx, deviceProfile.availableHeightPx);
                    int searchBarHeight = deviceProfile.searchBarHeightPx;
                    // The loop stops once the icon takes at most 80% of a column's width (short
                    // side / columns) and at most 70% of a row's height ((long side - search bar)
                    // / rows). Example using the column test only: 1080 px over 6 columns gives
                    // 180 px cells; a 192 px icon and texture width give 192 / 180 > 0.8, so the
                    // scale drops by 0.05 five times to about 0.75, where about 144 / 180 is no
                    // longer above 0.8.
                    if (!(((float) iconSize) / (((float) shortSide) / drawerPrefActivity.mProfile.allAppsPortraitGridNumCols) > 0.8f) && !(((float) iconSize) / (((float) (longSide - searchBarHeight)) / drawerPrefActivity.mProfile.allAppsPortraitGridNumRows) > 0.7f)) {
                        break;
                    }
                    // The loop condition ends the shrinking once the scale is 0.5 or less, even if
                    // the icon still exceeds the ratios.
                    drawerIconScalePort -= 0.05f;
                    iconSize = (int) (((float) Utilities.sIconTextureWidth) * drawerIconScalePort);
                }
                // Only the portrait icon scale is written here; when the first check already
                // passes, the stored value comes back unchanged.
                SettingData.setDrawerIconScalePort(activity, drawerIconScalePort);
            } else {
                SettingData.setDrawerItemScaleSize(activity, 1.0f);
            }
            drawerPrefActivity.pref_drawer_grid_size.setSummary(numberPicker.getValue() + " x " + numberPicker2.getValue());
            showIconScale(drawerPrefActivity, activity);
        }
        dialogInterface.dismiss();
    }

    /** A grid set the icon scale: the icon size entry shows the stored scale, as onCreate does. */
    private static void showIconScale(DrawerPrefActivity drawerPrefActivity, Activity activity) {
        drawerPrefActivity.pref_drawer_icon_scale.setSummary(Math.round((activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? SettingData.getDrawerIconScaleLand(activity) : SettingData.getDrawerIconScalePort(activity)) * 100.0f) + "%");
    }

    public static void applyDrawerTextSize(DrawerPrefActivity drawerPrefActivity, Activity activity, DialogInterface dialogInterface) {
        SeekBar seekBar = (SeekBar) ((Dialog) dialogInterface).getWindow().getDecorView().findViewById(R.id.drawerIconSizeseekBar);
        // If the bar is not found, nothing is stored and the dialog is not dismissed here.
        if (seekBar != null) {
            // getTitleText turns the bar position into a percentage from 60 to 140 in steps of 10;
            // it is stored as a fraction, so 110 becomes 1.1, and shown as "110%".
            double textSize = getTitleText(seekBar);
            SettingData.setDrawerTextSize(activity, (float) (textSize / 100.0));
            drawerPrefActivity.pref_drawer_text_size.setSummary(getTitleText(seekBar) + "%");
            dialogInterface.dismiss();
        }
    }

    public static int getDrawerTitleSize(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.mDrawerTitleSize;
    }

    public static int getTitlePart(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.mTitlePart;
    }

    /**
     * These static getters give the listener classes, which hold only the activity, access to the
     * private entries; an entry is null when the loaded layout lacks it.
     */
    public static ColorPickerPreference getIconLabelColorPref(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.pref_drawer_icon_label_color;
    }

    public static IconListPreference getBgColorStylePref(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.pref_drawer_bg_color_style;
    }

    public static Preference getIconScalePref(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.pref_drawer_icon_scale;
    }

    public static IconListPreference getTransitionEffectPref(DrawerPrefActivity drawerPrefActivity) {
        return drawerPrefActivity.pref_drawer_transition_effect;
    }

    public static void applyIconScale(DrawerPrefActivity drawerPrefActivity, Preference preference, Activity activity, DialogInterface dialogInterface) {
        // The seek bar is only tested for presence; the value itself comes from the label text.
        SeekBar seekBar = (SeekBar) ((Dialog) dialogInterface).getWindow().getDecorView().findViewById(R.id.drawerIconSizeseekBar);
        if (seekBar != null) {
            StringBuilder sb = new StringBuilder();
            // The percentage the dialog shows: the bar's step once the bar was moved, else the scale
            // it was given, which a grid change may leave between two steps (75%).
            int percent = Integer.parseInt(((TextView) ((Dialog) dialogInterface).findViewById(R.id.drawerIconSizetextView)).getText().toString().replace("%", ""));
            // Identity comparison: only the drawer's own icon size entry stores the value, in the
            // setting for the current orientation; any other preference passed in just gets its
            // summary updated.
            if (preference == drawerPrefActivity.pref_drawer_icon_scale) {
                // The stored scale is the percentage the dialog shows.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    SettingData.setDrawerIconScaleLand(activity, percent / 100f);
                } else {
                    SettingData.setDrawerIconScalePort(activity, percent / 100f);
                }
            }
            sb.append(percent);
            sb.append("%");
            preference.setSummary(sb.toString());
        }
        // The dialog is dismissed even when the bar is missing, unlike in applyDrawerTextSize.
        dialogInterface.dismiss();
    }

    public static void setDrawerTitleSize(DrawerPrefActivity drawerPrefActivity, int i) {
        drawerPrefActivity.mDrawerTitleSize = i;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean nightModeEnable = SettingData.getNightModeEnable(this);
        String str = this.mModel;
        // Four layouts: the launcher_model_s10 model uses the _s variants, and each has a night
        // version used only when both night mode and the night drawer option are on.
        addPreferencesFromResource(!str.equals("launcher_model_s10") ? nightModeEnable && SettingData.getNightModeDrawer(this) ? R.xml.launcher_setting_night_drawer : R.xml.launcher_setting_drawer : nightModeEnable && SettingData.getNightModeDrawer(this) ? R.xml.launcher_setting_night_drawer_s : R.xml.launcher_setting_drawer_s);
        DynamicGrid dynamicGrid = LauncherAppState.getInstance(this).getDynamicGrid();
        // Without a dynamic grid there is no device profile for the grid entries, so the screen
        // closes before anything else is set up.
        if (dynamicGrid == null) {
            finish();
            return;
        }
        this.isCharge = AppUtil.isFeatureUnlock(this);
        this.mProfile = dynamicGrid.getDeviceProfile();
        TwoStatePreference twoStatePreference = (TwoStatePreference) findPreference("pref_drawer_swipe");
        this.pref_drawer_swipe = twoStatePreference;
        if (twoStatePreference != null) {
            // The swipe entry stays only on the iOS-style build that is not the OS14 one; on other
            // builds it is removed from the screen.
            if (Utilities.IS_IOS_LAUNCHER && !Utilities.IS_OS14_LAUNCHER) {
                twoStatePreference.setOnPreferenceChangeListener(new LauncherSetting$83(this, 1));
            } else {
                getPreferenceScreen().removePreference(this.pref_drawer_swipe);
            }
        }
        Preference findPreference = findPreference("pref_drawer_grid_size");
        this.pref_drawer_grid_size = findPreference;
        if (findPreference != null) {
            // The type argument of these listener objects picks the branch they run: type 0 of
            // DrawerPrefActivity$2 and DrawerPrefActivity$3 opens the portrait and the landscape
            // grid dialog.
            findPreference.setOnPreferenceClickListener(new DrawerPrefActivity$2(this, 0));
        }
        Preference findPreference2 = findPreference("pref_drawer_landscape_grid_size");
        this.pref_drawer_landscape_grid_size = findPreference2;
        if (findPreference2 != null) {
            findPreference2.setOnPreferenceClickListener(new DrawerPrefActivity$3(this, 0));
        }
        this.pref_drawer_transition_effect = (IconListPreference) findPreference("pref_drawer_transition_effect");
        this.pref_drawer_enable_quick_A_Z_bar = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
        findPreference("pref_drawer_enable_app_suggestions");
        Preference findPreference3 = findPreference("pref_drawer_enable_auto_show_search_keyboard");
        // The keyboard entry is kept only in the creative build.
        if (!Utilities.IS_CREATIVE_LAUNCHER && findPreference3 != null) {
            getPreferenceScreen().removePreference(findPreference3);
        }
        findPreference("pref_apps_sort_new_second");
        Preference findPreference4 = findPreference("pref_drawer_folders");
        this.pref_drawer_folders = findPreference4;
        if (findPreference4 != null) {
            // On the iOS-style build the folders entry is removed from its group, while
            // pref_drawer_folders still refers to it.
            if (Utilities.IS_IOS_LAUNCHER) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference("pref_drawer_operation");
                if (preferenceGroup != null) {
                    preferenceGroup.removePreference(this.pref_drawer_folders);
                }
            } else {
                findPreference4.setOnPreferenceClickListener(new DrawerPrefActivity$4(this, 0));
            }
        }
        Preference findPreference5 = findPreference("pref_hide_apps");
        if (findPreference5 != null) {
            findPreference5.setOnPreferenceClickListener(new DrawerPrefActivity$5(this, 0));
        }
        Preference findPreference6 = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (findPreference6 != null) {
            findPreference6.setOnPreferenceChangeListener(new LauncherSetting$83(this, 2));
        }
        Preference findPreference7 = (IconListPreference) findPreference("pref_drawer_transition_animation");
        if (findPreference7 != null) {
            findPreference7.setOnPreferenceChangeListener(new Folder$3$1(this, 4));
        }
        this.pref_drawer_icon_label_color = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
        Preference findPreference8 = findPreference("pref_drawer_icon_scale");
        this.pref_drawer_icon_scale = findPreference8;
        if (findPreference8 != null) {
            // The icon size summary shows the scale for the current orientation rounded to a whole
            // percent, so 0.85 shows "85%".
            int drawerIconScaleLand = Math.round((LauncherApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? SettingData.getDrawerIconScaleLand(LauncherApplication.getContext()) : SettingData.getDrawerIconScalePort(LauncherApplication.getContext())) * 100.0f);
            this.pref_drawer_icon_scale.setSummary(drawerIconScaleLand + "%");
            this.pref_drawer_icon_scale.setOnPreferenceClickListener(new DrawerPrefActivity$3(this, 1));
        }
        Preference findPreference9 = findPreference("pref_drawer_text_size");
        this.pref_drawer_text_size = findPreference9;
        if (findPreference9 != null) {
            int drawerTextSize = (int) (SettingData.getDrawerTextSize(this) * 100.0f);
            // Stored sizes from 101% to 105% show as 100%, so a stored 104% reads "100%".
            if (drawerTextSize > 100 && drawerTextSize <= 105) {
                drawerTextSize = 100;
            }
            this.pref_drawer_text_size.setSummary(drawerTextSize + "%");
            this.pref_drawer_text_size.setOnPreferenceClickListener(new DrawerPrefActivity$4(this, 1));
        }
        this.pref_drawer_bg_color_style = (IconListPreference) findPreference("pref_drawer_bg_color_style");
        IconListPreference iconListPreference = this.pref_drawer_bg_color_style;
        if (iconListPreference != null) {
            // The style entry's preview starts from the background color the drawer computes;
            // DrawerPrefActivity$10 updates it on each change.
            int drawerBgColor = AppsCustomizeTabHost.backgroundColor(this);
            this.pref_drawer_bg_color_style.setmPreviewColor(drawerBgColor);
            this.pref_drawer_bg_color_style.setOnPreferenceChangeListener(new DrawerPrefActivity$10(this));
        }
        // The folders entry gets the prime click handling only when the features are not unlocked;
        // its prime layout is set up either way.
        if (!this.isCharge) {
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_drawer_folders);
        }
        LauncherSetting.setupPrimePreferenceLayout(this.pref_drawer_folders);
        // The transition effect preference must exist in every layout; as its orientation's
        // listener (LauncherSetting$83) has it, it is enabled only for the horizontal pages.
        this.pref_drawer_transition_effect.setEnabled("Horizontal".equals(SettingData.getDrawerOrientation(this)));
        CheckBoxPreference checkBoxPreference = this.pref_drawer_enable_quick_A_Z_bar;
        if (checkBoxPreference != null) {
            checkBoxPreference.setEnabled(true);
        }
        // Grid summaries come from the device profile as rows x columns, the same format the apply
        // methods write.
        this.pref_drawer_grid_size.setSummary(this.mProfile.allAppsPortraitGridNumRows + " x " + this.mProfile.allAppsPortraitGridNumCols);
        this.pref_drawer_landscape_grid_size.setSummary(this.mProfile.allAppsLandscapeGridNumRows + " x " + this.mProfile.allAppsLandscapeGridNumCols);
        Preference preference = this.pref_drawer_folders;
        if (preference != null) {
            preference.setSummary(R.string.pref_drawer_folder_summary);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1112 reloads this screen in place: it finishes, starts the same intent again and
        // suppresses the transition with overridePendingTransition(0, 0); the checks below still
        // run.
        if (requestCode == 1112) {
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        // Other results and a null intent are ignored.
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                return;
            }
            // The pattern that guards the hidden apps (DrawerPrefActivity$5) was drawn: they open.
            if (requestCode == 1101) {
                HideAppsShowActivity.startActivity(this, 1001);
            }
            // Request 33 is the hidden apps chooser started in DrawerPrefActivity$5; the returned
            // JSON is saved, and any exception while saving is ignored.
            if (requestCode == 33) {
                String stringExtra = intent.getStringExtra("intent_key_apps");
                try {
                    SettingData.setHideAppsJson(this, stringExtra, false);
                } catch (Exception unused) {
                }
            }
            if (requestCode == 34) {
                // Request 34: a non-empty app list is passed on as a broadcast limited to the
                // launcher's package and carrying the returned extras; the folder change is marked
                // even when the list is empty.
                if (intent.getParcelableArrayListExtra("intent_key_apps").size() > 0) {
                    intent.setAction("com.model.x.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                    intent.setPackage("com.model.x.launcher");
                    sendBroadcast(intent);
                }
                SettingData.setDrawerFolderChange(this);
            }
        }
    }

    @Override
    public final void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.pref_drawer_title);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isCharge is refreshed here, but only onCreate acts on it, so the folders entry keeps the
        // handling chosen at creation.
        this.isCharge = AppUtil.isFeatureUnlock(this);
    }

    // maps the seek bar progress to a text size percentage in steps of 10% from 60% to 140%
    private static int getTitleText(SeekBar seekBar) {
        // max is one step, an eighth of the bar, and each percentage owns a band one step wide
        // centred on its multiple of the step. With a bar max of 100 the step is 12: 0 to 6 gives
        // 60, 43 to 54 gives 100, and 91 to 100 gives 140.
        int max = seekBar.getMax() / 8;
        int progress = seekBar.getProgress();
        if (progress >= 0 && progress <= max / 2) {
            return 60;
        }
        if (progress > max / 2 && progress <= (max * 3) / 2) {
            return 70;
        }
        if (progress > (max * 3) / 2 && progress <= (max * 5) / 2) {
            return 80;
        }
        if (progress > (max * 5) / 2 && progress <= (max * 7) / 2) {
            return 90;
        }
        if (progress > (max * 7) / 2 && progress <= (max * 9) / 2) {
            return 100;
        }
        if (progress > (max * 9) / 2 && progress <= (max * 11) / 2) {
            return 110;
        }
        if (progress > (max * 11) / 2 && progress <= (max * 13) / 2) {
            return 120;
        }
        if (progress > (max * 13) / 2 && progress <= (max * 15) / 2) {
            return 130;
        }
        // Above 15/2 steps and up to the bar max the result is 140; a progress above the bar max,
        // or below zero, is returned as it is.
        return (progress <= (max * 15) / 2 || progress > seekBar.getMax()) ? progress : 140;
    }

    public static void showPortraitGridSizeDialog(DrawerPrefActivity drawerPrefActivity, Activity activity) {
        // Confirming goes through PrefDialogClickListener with type 1; cancel just closes the
        // dialog.
        MaterialAlertDialogBuilder positiveButton = new MaterialAlertDialogBuilder(activity).setTitle(R.string.pref_drawer_portrait_grid_size_title).setView(R.layout.two_number_picker_preference_layout).setPositiveButton(R.string.confirm, new PrefDialogClickListener(1, drawerPrefActivity, activity));
        positiveButton.setNegativeButton(R.string.cancel, null);
        // The pickers are looked up after show(), since the dialog's view exists only then; both
        // allow 2 to 10 and start from the profile's current portrait rows and columns.
        View decorView = positiveButton.show().getWindow().getDecorView();
        if (decorView != null) {
            NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.picker1);
            numberPicker.setMaxValue(10);
            numberPicker.setMinValue(2);
            numberPicker.setValue(drawerPrefActivity.mProfile.allAppsPortraitGridNumRows);
            ((TextView) decorView.findViewById(R.id.title1)).setText(R.string.row);
            NumberPicker numberPicker2 = (NumberPicker) decorView.findViewById(R.id.picker2);
            numberPicker2.setMaxValue(10);
            numberPicker2.setMinValue(2);
            numberPicker2.setValue(drawerPrefActivity.mProfile.allAppsPortraitGridNumCols);
            ((TextView) decorView.findViewById(R.id.title2)).setText(R.string.column);
        }
    }

    public static void showLandscapeGridSizeDialog(DrawerPrefActivity drawerPrefActivity, Activity activity) {
        // Same dialog for the landscape grid, confirmed through ActivityDialogClickListener with
        // type 0 and seeded from the landscape rows and columns.
        MaterialAlertDialogBuilder positiveButton = new MaterialAlertDialogBuilder(activity).setTitle(R.string.pref_drawer_landscape_grid_size_title).setView(R.layout.two_number_picker_preference_layout).setPositiveButton(R.string.confirm, new ActivityDialogClickListener(0, drawerPrefActivity, activity));
        positiveButton.setNegativeButton(R.string.cancel, null);
        View decorView = positiveButton.show().getWindow().getDecorView();
        NumberPicker numberPicker = (NumberPicker) decorView.findViewById(R.id.picker1);
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(2);
        numberPicker.setValue(drawerPrefActivity.mProfile.allAppsLandscapeGridNumRows);
        ((TextView) decorView.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker numberPicker2 = (NumberPicker) decorView.findViewById(R.id.picker2);
        numberPicker2.setMaxValue(10);
        numberPicker2.setMinValue(2);
        numberPicker2.setValue(drawerPrefActivity.mProfile.allAppsLandscapeGridNumCols);
        ((TextView) decorView.findViewById(R.id.title2)).setText(R.string.column);
    }
}
