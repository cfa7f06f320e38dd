/*
 * Click handler whose type picks the action: type 0 opens the landscape grid dialog, type 1 opens
 * an icon size dialog with a seek bar seeded from the current orientation's stored icon scale, and
 * other types open the theme store from the prime features screen. Only type 1 does its own work
 * here; confirming goes through a PreferenceDialogClickListener and bar moves go through
 * DrawerPrefActivity$11.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.content.res.Configuration;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;

final class DrawerPrefActivity$3 implements Preference.OnPreferenceClickListener {
    final PreferenceActivity activity;
    public final int type;

    public DrawerPrefActivity$3(PreferenceActivity preferenceActivity, int type) {
        this.type = type;
        this.activity = preferenceActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0:
                DrawerPrefActivity drawerPrefActivity = (DrawerPrefActivity) this.activity;
                DrawerPrefActivity.showLandscapeGridSizeDialog(drawerPrefActivity, drawerPrefActivity);
                return false;
            case 1:
                DrawerPrefActivity drawerPrefActivity2 = (DrawerPrefActivity) this.activity;
                Preference iconScalePref = DrawerPrefActivity.getIconScalePref(drawerPrefActivity2);
                // The views are looked up on the decor view returned after show(), since the
                // dialog's layout exists only once it is shown.
                View decorView = new MaterialAlertDialogBuilder(drawerPrefActivity2).setTitle(R.string.pref_icon_scale_title)
                        .setView(R.layout.pref_seekbar_drawericonsize_percent)
                        .setPositiveButton(R.string.confirm, new PreferenceDialogClickListener(drawerPrefActivity2, iconScalePref, drawerPrefActivity2, 0))
                        .setNegativeButton(R.string.cancel, null).show().getWindow().getDecorView();
                IconScaleSeekBar seekBar = (IconScaleSeekBar) decorView.findViewById(R.id.drawerIconSizeseekBar);
                int availableProgress = 100;
                seekBar.setMax(100);
                seekBar.setProgressDrawable(ContextCompat.getDrawable(drawerPrefActivity2, R.drawable.seekbar_nine_background));
                int iconScale = Math.round((LauncherApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? SettingData.getDrawerIconScaleLand(drawerPrefActivity2)
                        : SettingData.getDrawerIconScalePort(drawerPrefActivity2)) * 100.0f);
                // one of eight steps of 10% each, starting at 60%
                int step = seekBar.getMax() / 8;
                // Integer math maps the scale to a bar position: with step 12, 100% gives (40 /
                // 10) * 12 = 48, 75% gives 12 because the division drops the 5, and 50% gives -12.
                int progress = (iconScale - 60) / 10 * step;
                int halfStep = step / 2;
                // Positions within half a step of either end snap to it: -12 and 0 become 0, while
                // 140% gives 96, which is above 100 - 6 = 94 and becomes 100.
                if (progress <= halfStep) {
                    progress = 0;
                } else if (progress > seekBar.getMax() - halfStep) {
                    progress = seekBar.getMax();
                }
                seekBar.setProgress(progress);
                int desktopGridRow = SettingData.getDesktopGridRow(drawerPrefActivity2.getApplicationContext());
                // Only desktop grids with more than five rows set the available range: two or more
                // rows beyond the column count give 160, exactly one extra row keeps 100, and rows
                // not above columns give 80.
                if (desktopGridRow > 5) {
                    int extraRows = desktopGridRow - SettingData.getDesktopGridColumn(drawerPrefActivity2.getApplicationContext());
                    if (extraRows >= 2) {
                        availableProgress = 160;
                    } else if (extraRows != 1) {
                        availableProgress = 80;
                    }
                    seekBar.setProgressAvailable(availableProgress);
                }
                ((TextView) decorView.findViewById(R.id.drawerIconSizetextView)).setText(iconScale + "%");
                seekBar.setOnSeekBarChangeListener(new DrawerPrefActivity$11(drawerPrefActivity2, decorView));
                return false;
            default:
                PrimeFeaturesPrefActivity primeFeaturesPrefActivity = (PrimeFeaturesPrefActivity) this.activity;
                primeFeaturesPrefActivity.startActivity(new Intent(primeFeaturesPrefActivity, KKStoreTabHostActivity.class));
                return false;
        }
    }
}
