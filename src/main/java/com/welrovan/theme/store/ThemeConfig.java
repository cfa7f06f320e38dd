package com.welrovan.theme.store;

/**
 * The launcher settings that a theme brings along, applied with it (ThemePreviewActivity.themeConfig).
 */
public class ThemeConfig {
    public float contentSizeScale = 1f;
    public int iconThemeMatch;
    public boolean strokeColorAutoFit;
    public int strokeColor;
    public Boolean[] iconShapeAdapterAll = new Boolean[1];
    public int iconShape;
}
