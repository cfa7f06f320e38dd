/*
 * A preference-change listener with two cases chosen by the action number. Action 0 saves a folder
 * background color picked from the folder's drop-down, setting a contrast-based label color the
 * same way Folder$3$1 does. Any other action parses a new sort value, stores it for
 * AppsCustomizeTabHost and updates color-sort mode. Both cases return true, so the preference
 * always accepts the value.
 */
package com.jallevia.launcher;

import android.graphics.Color;
import android.preference.Preference;

import androidx.core.graphics.ColorUtils;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.SimpleSpinner$OnDropDownListener;

final class Folder$5$1 implements Preference.OnPreferenceChangeListener {
    public final int action;
    /**
     * Holds a Folder$5 for action 0 or an AppsCustomizeTabHost otherwise, and each branch casts it
     * to its own type.
     */
    final SimpleSpinner$OnDropDownListener listener;

    public Folder$5$1(SimpleSpinner$OnDropDownListener simpleSpinner$OnDropDownListener, int action) {
        this.action = action;
        this.listener = simpleSpinner$OnDropDownListener;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.action) {
            case 0:
                Folder$5 folder$5 = (Folder$5) listener;
                // Skips all writes when the chosen color equals the saved one.
                if (SettingData.getFolderBackgroundColor(folder$5.folder.getContext()) != ((Integer) newValue).intValue()) {
                    SettingData.setFolderBackgroundColor(folder$5.folder.getContext(), (Integer) newValue);
                    SettingData.setFolderPreviewBackgroundColor(folder$5.folder.getContext(), (Integer) newValue);
                    if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                        int argb = ColorUtils.setAlphaComponent(((Integer) newValue).intValue(), 255);
                        int labelColor;
                        if (((float) ColorUtils.calculateContrast(Color.WHITE, argb)) > ((float) ColorUtils.calculateContrast(Color.BLACK, argb))) {
                            labelColor = Color.WHITE;
                        } else {
                            labelColor = Color.BLACK;
                        }
                        SettingData.setFolderIconLabelColor(folder$5.folder.getContext(), labelColor);
                        android.support.v4.media.ValueHelper.keepReachable(newValue);
                    }
                }
                return true;
            default:
                // newValue arrives as a String. A non-numeric one makes parseInt throw
                // NumberFormatException.
                int sort = Integer.parseInt((String) newValue);
                AppsCustomizeTabHost appsCustomizeTabHost = (AppsCustomizeTabHost) listener;
                // Choosing sort 3 while 3 is already set flips the sort-changed flag, for example
                // from false to true, so repeated picks toggle it. Any other choice leaves the
                // flag alone.
                if (sort == 3 && SettingData.getAppsSort(appsCustomizeTabHost.getContext()) == 3) {
                    SettingData.setAppsSortChanged(appsCustomizeTabHost.getContext(), !SettingData.getAppsSortChanged(appsCustomizeTabHost.getContext()));
                }
                SettingData.setAppsSort(appsCustomizeTabHost.getContext(), sort);
                // Color-sort mode turns on only for sort 5 with the drawer in "N Style" and
                // neither plugin model active. Here the orientation comes from saved settings, not
                // from a new value.
                if (sort != 5 || SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.x.launcher.s10.plugin") || SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.x.launcher.os.plugin") || !"N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getHostContext(appsCustomizeTabHost)))) {
                    AppsCustomizeTabHost.setColorSortMode(appsCustomizeTabHost, false);
                } else {
                    AppsCustomizeTabHost.setColorSortMode(appsCustomizeTabHost, true);
                }
                return true;
        }
    }
}
