/*
 * Handles preference changes for both the settings screen and the app drawer's tab host, with
 * prefIndex choosing the case and owner cast to match it. Indexes 0 to 3 expect a LauncherSetting,
 * and any other index expects an AppsCustomizeTabHost$3 holder. Index 0 turns a dependent
 * preference on or off depending on whether the value is "clip". Index 1 clears the dock width
 * margin for large numeric values, index 2 maps a search style to a search page, and index 3
 * starts the default launcher flow. The default case saves the drawer sort and updates the color
 * sort mode, its icon and the navigation inset.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.Themes;

final class LauncherSetting$42 implements Preference.OnPreferenceChangeListener {
    public final int prefIndex;
    final Object owner;

    public LauncherSetting$42(Object owner, int prefIndex) {
        this.prefIndex = prefIndex;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Object target = owner;
        switch (prefIndex) {
            case 0:
                {
                    // String.valueOf makes a null value into "null", which enables the dependent
                    // preference rather than throwing.
                    boolean equals = TextUtils.equals(String.valueOf(newValue), "clip");
                    LauncherSetting setting = (LauncherSetting) target;
                    if (equals) {
                        // A null dependent preference is skipped in both branches.
                        if (LauncherSetting.getClipDependentPreference(setting) != null) {
                            LauncherSetting.getClipDependentPreference(setting).setEnabled(false);
                        }
                    } else if (LauncherSetting.getClipDependentPreference(setting) != null) {
                        LauncherSetting.getClipDependentPreference(setting).setEnabled(true);
                    }
                    return true;
                }
            case 1:
                {
                    // For example, "7" or "8" set the margin to "0", while "6" leaves it alone;
                    // text that is not a number throws.
                    if (Integer.parseInt((String) newValue) >= 7) {
                        SettingData.setDockWidthMargin((LauncherSetting) target, "0");
                    }
                    return true;
                }
            case 2:
                {
                    CharSequence sequence = (CharSequence) newValue;
                    boolean equals = TextUtils.equals(sequence, "enhanced_search_style");
                    LauncherSetting setting = (LauncherSetting) target;
                    String s;
                    // Each known style maps to its search page, and unknown styles are rejected.
                    // Known styles save the page; the list (not persistent) then marks the new one.
                    if (equals) {
                        s = "enhanced_search_page";
                    } else if (TextUtils.equals(sequence, "native_search_style")) {
                        s = "native_search_page";
                    } else {
                        if (!TextUtils.equals(sequence, "google_search_style")) {
                            return false;
                        }
                        s = "google_search_page";
                    }
                    SettingData.setDesktopSearchPage(setting, s);
                    return true;
                }
            case 3:
                {
                    LauncherSetting setting = (LauncherSetting) target;
                    // The pending flag is set before makeDefaultLauncherPre is called.
                    LauncherSetting.setDefaultLauncherPending(setting, true);
                    LauncherSetting.makeDefaultLauncherPre(setting);
                    return true;
                }
            default:
                {
                    int parseInt = Integer.parseInt((String) newValue);
                    AppsCustomizeTabHost$3 sortHolder = (AppsCustomizeTabHost$3) target;
                    // The broadcast is sent only when value 3 is chosen while 3 is already the
                    // stored sort. Reselecting 3 sends it, but switching from 1 to 3 does not. It
                    // goes to the context package name plus ".customSort" and is limited to one
                    // fixed package.
                    if (SettingData.getAppsSort(sortHolder.host.getContext()) == parseInt && parseInt == 3) {
                        Intent intent = new Intent(sortHolder.host.getContext().getPackageName() + ".customSort");
                        intent.setPackage("com.model.x.launcher");
                        sortHolder.host.getContext().sendBroadcast(intent);
                    }
                    // The new sort is saved before the color sort checks below read any settings.
                    SettingData.setAppsSort(sortHolder.host.getContext(), parseInt);
                    // Color sort mode turns on only for value 5 when the launcher model is neither
                    // of the two plugin models and the drawer orientation is "N Style". Every
                    // other case turns it off.
                    if (parseInt == 5 && !SettingData.getLauncherModel(sortHolder.host.getContext())
                            .equals("com.model.x.launcher.s10.plugin")
                            && !SettingData.getLauncherModel(sortHolder.host.getContext())
                            .equals("com.model.x.launcher.os.plugin")
                            && "N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getHostContext(sortHolder.host)))) {
                        AppsCustomizeTabHost.setColorSortMode(sortHolder.host, true);
                    } else {
                        AppsCustomizeTabHost.setColorSortMode(sortHolder.host, false);
                    }
                    ImageView colorSortView = sortHolder.host.mColorSortView;
                    if (colorSortView != null) {
                        // The filter is cleared first, so the selected icon shows its own colors
                        // and only the unselected icon is tinted again with the theme color.
                        colorSortView.clearColorFilter();
                        if (parseInt == 5) {
                            colorSortView.setImageResource(R.drawable.ic_color_sort_select);
                        } else {
                            colorSortView.setImageResource(R.drawable.ic_color_sort_unselect);
                            Themes.updateViewThemeColor(AppsCustomizeTabHost.getHostContext(sortHolder.host), sortHolder.host.mColorSortView);
                        }
                    }
                    AppsCustomizeTabHost host = sortHolder.host;
                    // The inset is updated only when both the navigation bar and the inset view
                    // exist.
                    if (host.mNavBar != null && AppsCustomizeTabHost.getInsetView(host) != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sortHolder.host.mNavBar.getLayoutParams();
                        DisplayMetrics displayMetrics = sortHolder.host.getContext().getResources().getDisplayMetrics();
                        // The inset is the nav bar height plus 50 dp only for sort 5 in "N Style",
                        // and plus 0 otherwise. For example, a height of 120 px at density 3 gives
                        // about 120 + 150 = 270 px.
                        int pxFromDp = DynamicGrid.pxFromDp(parseInt == 5
                                && SettingData.getDrawerOrientation(sortHolder.host.getContext()).equals("N Style") ? 50.0F
                                : 0.0F, displayMetrics);
                        AppsCustomizeTabHost.getInsetView(sortHolder.host).setInsert(layoutParams.height + pxFromDp);
                    }
                    return true;
                }
        }
    }
}
