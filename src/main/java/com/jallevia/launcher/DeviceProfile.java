/*
 * Reads the screen's pixel size and orientation from the display metrics, and the desktop and app
 * drawer grid sizes from the settings, all once in the constructor. Every field is public, so
 * layout code reads them directly.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jallevia.launcher.setting.data.SettingData;

/** The sizes of this device's screen and the grids laid out on it. */
public class DeviceProfile {
    public boolean isLandscape;
    public float numRows;
    public float numColumns;
    public int availableWidthPx;
    public int availableHeightPx;
    public int searchBarHeightPx;
    public int allAppsPortraitGridNumRows;
    public int allAppsPortraitGridNumCols;
    public int allAppsLandscapeGridNumRows;
    public int allAppsLandscapeGridNumCols;

    /** This device's screen, with the desktop grid of the settings. */
    public DeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        availableWidthPx = metrics.widthPixels;
        availableHeightPx = metrics.heightPixels;
        // A square screen counts as portrait: 1080 by 1080 gives false, since the width must be
        // strictly larger.
        isLandscape = availableWidthPx > availableHeightPx;
        numRows = SettingData.getDesktopGridRow(context);
        numColumns = SettingData.getDesktopGridColumn(context);
        // The drawer grids for both orientations are read, whatever the current orientation is.
        allAppsPortraitGridNumRows = SettingData.getDrawerGridRow(context);
        allAppsPortraitGridNumCols = SettingData.getDrawerGridColumn(context);
        allAppsLandscapeGridNumRows = SettingData.getDrawerLandscapeGridRow(context);
        allAppsLandscapeGridNumCols = SettingData.getDrawerLandscapeGridColumn(context);
    }
}
