package com.jallevia.launcher.util;

import androidx.palette.graphics.Palette;

/** Picks light or dark colours for the desktop from the wallpaper's palette. */
public final class AutoChangeColorUtil {
    public static Palette mWallpaperPalette;

    private AutoChangeColorUtil() {
    }

    public static boolean isSuperLight(Palette palette) {
        Palette.Swatch swatch = palette == null ? null : palette.getDominantSwatch();
        return swatch != null && swatch.getHsl()[2] > 0.85f;
    }

    public static boolean isSuperDark(Palette palette) {
        Palette.Swatch swatch = palette == null ? null : palette.getDominantSwatch();
        return swatch != null && swatch.getHsl()[2] < 0.15f;
    }
}
