package com.welrovan.theme.store;

/**
 * Package and file name of the theme on the preview screen (ThemePreviewActivity.themeInfo).
 */
public class ThemePackageInfo {
    public String mPackageName;
    public String mThemeName;

    public ThemePackageInfo(String packageName, String themeName) {
        this.mPackageName = packageName;
        this.mThemeName = themeName;
    }
}
