package com.jallevia.launcher;

import android.content.Context;

import palette.ColorScheme;

/**
 * The launcher's icon cache, which also keeps the colour scheme taken from the wallpaper (null
 * until one was taken).
 */
public class IconCache {
    public final Context context;
    public ColorScheme colorScheme;

    public IconCache(Context context) {
        this.context = context;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }
}
