package com.weather.widget;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/**
 * Shared helper of the weather widgets.
 */
public final class ClickStamp {
    private static final ClickStamp INSTANCE = new ClickStamp();

    public static ClickStamp getInstance() {
        return INSTANCE;
    }

    /** The palette of bitmap, its whites and blacks included, or null without a bitmap. */
    public Palette generatePalette(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Palette.from(bitmap).clearFilters().generate();
    }
}
