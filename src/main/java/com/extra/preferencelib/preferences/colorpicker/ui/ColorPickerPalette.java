package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;

/** Palette of colour swatches of the preference library. */
public class ColorPickerPalette extends android.widget.TableLayout {
    public PaletteListener h;
    
    /** Opens the custom colour picker of the palette. */
    public interface PaletteListener {
        void b();
    }

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
