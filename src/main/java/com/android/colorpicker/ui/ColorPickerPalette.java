package com.android.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import app.color.ColorPreference;

/** Palette of colour swatches; its custom swatch opens the advanced picker. */
public class ColorPickerPalette extends android.widget.TableLayout {
    public ColorPreference preference;

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
