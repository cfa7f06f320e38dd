/*
 * A preference-change listener that applies a value picked in a settings control. One class serves
 * six cases chosen by the action number, and each case casts target to its own owner type. Action
 * 0 stores a folder background color and, outside the two special folder styles, a matching label
 * color. Action 1 stores the drawer icon background color and schedules a refresh. Action 2
 * switches drawer orientation and keeps color-sort mode and insets in step. Action 3 updates a
 * color preview, 4 stores the drawer transition, and the default switches the launcher model.
 * Returning true lets the preference keep the new value; false rejects it.
 */
package com.jallevia.launcher;

import android.graphics.Color;
import android.os.Handler;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;

final class Folder$3$1 implements Preference.OnPreferenceChangeListener {
    public final int action;
    final Object target;

    public Folder$3$1(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Stays false except in case 2 and the default, where it records whether newValue matched
        // the expected strings. Only the default returns it.
        boolean matches = false;
        switch (this.action) {
            case 0:
                Folder$3 folder$3 = (Folder$3) target;
                // Writes happen only when the color changed, and the folder and preview
                // backgrounds both take the same value.
                if (SettingData.getFolderBackgroundColor(((Folder) folder$3.target).getContext()) != ((Integer) newValue).intValue()) {
                    SettingData.setFolderBackgroundColor(((Folder) folder$3.target).getContext(), (Integer) newValue);
                    SettingData.setFolderPreviewBackgroundColor(((Folder) folder$3.target).getContext(), (Integer) newValue);
                    // Folders flagged IS_S10_FOLDER or IS_IOS_FOLDER keep their current label
                    // color.
                    if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                        // Alpha is forced to 255, so contrast is judged on the opaque color. For
                        // example, a translucent dark blue counts as dark blue and gets a white
                        // label.
                        int argb = ColorUtils.setAlphaComponent(((Integer) newValue).intValue(), 255);
                        int labelColor;
                        // The label takes whichever of white and black contrasts more, and a tie
                        // goes to black.
                        if (((float) ColorUtils.calculateContrast(Color.WHITE, argb)) > ((float) ColorUtils.calculateContrast(Color.BLACK, argb))) {
                            labelColor = Color.WHITE;
                        } else {
                            labelColor = Color.BLACK;
                        }
                        SettingData.setFolderIconLabelColor(((Folder) folder$3.target).getContext(), labelColor);
                    }
                }
                return true;
            case 1:
                AppsCustomizeTabHost$10 appsCustomizeTabHost$10 = (AppsCustomizeTabHost$10) target;
                // Saves when the color differs from the stored drawer background color or when the
                // previous style was not "Custom", so picking the same color again still applies
                // after a style switch.
                if (SettingData.getDrawerBgColor(AppsCustomizeTabHost.getHostContext(appsCustomizeTabHost$10.host)) != ((Integer) newValue).intValue() || !TextUtils.equals("Custom", appsCustomizeTabHost$10.styleBefore)) {
                    SettingData.setDrawerIconBgColor(AppsCustomizeTabHost.getHostContext(appsCustomizeTabHost$10.host), (Integer) newValue);
                    // The refresh is posted 200 ms later on a Handler for the current thread,
                    // through a DragView$4 with action 2 that receives this listener.
                    new Handler().postDelayed(new DragView$4(this, 2), 200);
                }
                return true;
            case 2:
                matches = newValue.equals("N Style");
                AppsCustomizeTabHost appsCustomizeTabHost = (AppsCustomizeTabHost) target;
                // Color-sort mode is on only when the new orientation is "N Style", the sort
                // setting is 5 and the launcher model is neither of the two plugin ids named here.
                if (!matches || SettingData.getAppsSort(appsCustomizeTabHost.getContext()) != 5 || SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.x.launcher.s10.plugin") || SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.x.launcher.os.plugin")) {
                    AppsCustomizeTabHost.setColorSortMode(appsCustomizeTabHost, false);
                } else {
                    AppsCustomizeTabHost.setColorSortMode(appsCustomizeTabHost, true);
                }
                // Leaving for any orientation other than "N Style" or "Horizontal" while sort 5 is
                // set and the color-sort view exists resets sort to 0 and shows the unselected
                // icon.
                if (appsCustomizeTabHost.mColorSortView != null && SettingData.getAppsSort(appsCustomizeTabHost.getContext()) == 5 && !newValue.equals("N Style") && !newValue.equals("Horizontal")) {
                    appsCustomizeTabHost.mColorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
                    SettingData.setAppsSort(appsCustomizeTabHost.getContext(), 0);
                }
                // The checks above read newValue directly, since the orientation is saved only at
                // this point.
                SettingData.setDrawerOrientation(appsCustomizeTabHost.getContext(), (String) newValue);
                if (!(appsCustomizeTabHost.mNavBar == null || AppsCustomizeTabHost.getInsetView(appsCustomizeTabHost) == null)) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appsCustomizeTabHost.mNavBar.getLayoutParams();
                    DisplayMetrics displayMetrics = appsCustomizeTabHost.getContext().getResources().getDisplayMetrics();
                    // The inset is the nav bar height plus 50 dp, converted by
                    // DynamicGrid.pxFromDp, only in the sort-5 "N Style" case; otherwise it adds
                    // 0. Sort is read after any reset above.
                    int pxFromDp = DynamicGrid.pxFromDp((float) ((SettingData.getAppsSort(appsCustomizeTabHost.getContext()) != 5 || !newValue.equals("N Style")) ? 0 : 50), displayMetrics);
                    AppsCustomizeTabHost.getInsetView(appsCustomizeTabHost).setInsert(layoutParams.height + pxFromDp);
                }
                // Both refreshes run on every orientation change, since the sort may also have
                // been reset above.
                appsCustomizeTabHost.mAppsCustomizePane.refreshAppsViewAfterChangeOrientation();
                appsCustomizeTabHost.mAppsCustomizePane.refreshAppsViewAfterChangeSort();
                return true;
            case 3:
                DrawerPrefActivity$10 drawerPrefActivity$10 = (DrawerPrefActivity$10) target;
                SettingData.setDrawerIconBgColor(drawerPrefActivity$10.activity, (Integer) newValue);
                // The preview update is skipped when the activity has no background color style
                // preference.
                if (DrawerPrefActivity.getBgColorStylePref(drawerPrefActivity$10.activity) != null) {
                    DrawerPrefActivity.getBgColorStylePref(drawerPrefActivity$10.activity).setmPreviewColor(((Integer) newValue).intValue());
                    DrawerPrefActivity.getBgColorStylePref(drawerPrefActivity$10.activity).refreshPreviewColor();
                }
                return true;
            case 4:
                SettingData.setDrawerTransitionAnimation((DrawerPrefActivity) target, (String) newValue);
                return true;
            default:
                CharSequence charSequence = (CharSequence) newValue;
                // Only the three launcher_model_* values are accepted. They set
                // LauncherSetting.mRestartLauncher and switch the model. Any other value returns
                // false, so the preference keeps its old value and no restart is flagged.
                if (TextUtils.equals(charSequence, "launcher_model_normal") || TextUtils.equals(charSequence, "launcher_model_s10") || TextUtils.equals(charSequence, "launcher_model_ios")) {
                    matches = true;
                }
                if (matches) {
                    LauncherSetting.mRestartLauncher = true;
                    SettingData.switchLauncherModel((LauncherSetting) target, (String) newValue);
                }
                return matches;
        }
    }
}
