package com.android.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

/** Hue/saturation/alpha picker; x: alpha shown; o, p, q: cached shaders. */
public class ColorPickerView extends android.view.View {
    public boolean x;
    public Object o;
    public Object p;
    public Object q;
    
    /** The current colour. */
    public int a() {
        throw new UnsupportedOperationException("pending");
    }
    
    /** Sets the colour, telling the listener when notify is set. */
    public void c(int color, boolean notify) {
        throw new UnsupportedOperationException("pending");
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
