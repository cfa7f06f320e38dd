package com.android.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import app.color.ColorSwatchDrawable;

/** Root of advanced_colorpicker_layout: picker view (a), hex field (d), swatch (c), colour (g). */
public class ColorPickerLayout extends android.widget.LinearLayout {
    /** Default colour of a new picker. */
    public static int h = 0xFFFFFFFF;
    public ColorPickerView a;
    public ColorSwatchDrawable c;
    public EditText d;
    /** Whether the hex field is shown. */
    public boolean e;
    public int g;
    
    /** Shows the colour in the hex field. */
    public void b(int color) {
        throw new UnsupportedOperationException("pending");
    }

    public ColorPickerLayout(Context context) {
        super(context);
    }

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
