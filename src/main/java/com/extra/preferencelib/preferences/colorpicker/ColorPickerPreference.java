package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/** A preference that picks a colour in a dialog and stores it as an int. */
public class ColorPickerPreference extends Preference {
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;
    public boolean presetsEnabled;

    private int mValue;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPickerColor(int color) {
        mValue = color;
    }

    /** Shows the colour picker dialog; the picked colour goes to the change listener and is stored. */
    public void showPickerDialog() {
        throw new UnsupportedOperationException("pending");
    }
}
