package com.jallevia.launcher;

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
}
