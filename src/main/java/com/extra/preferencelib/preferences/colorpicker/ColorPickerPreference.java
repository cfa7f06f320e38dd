package com.extra.preferencelib.preferences.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import app.color.ColorPreference;

import com.android.colorpicker.ColorPickerLayout;

/** A preference that picks a colour in a dialog and stores it as an int. */
public class ColorPickerPreference extends Preference {
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;
    public boolean presetsEnabled;

    private int mValue = ColorPickerLayout.defaultColor;

    public ColorPickerPreference(Context context) {
        super(context);
        setOnPreferenceClickListener(p -> {
            showPickerDialog();
            return true;
        });
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(p -> {
            showPickerDialog();
            return true;
        });
    }

    /** Sets the colour; a preference of a settings screen also stores it. */
    public void setPickerColor(int color) {
        mValue = color;
        persistInt(color);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            mValue = getPersistedInt(mValue);
        }
    }

    /**
     * Shows the colour picker dialog (ColorPreference) on the preference's activity, with the presets or else
     * the colour now set; the picked colour goes to the change listener and is stored.
     */
    public void showPickerDialog() {
        ColorPreference dialog = new ColorPreference();
        dialog.alphaEnabled = alphaSliderEnabled;
        dialog.selectedColor = mValue;
        dialog.title = getTitle();
        dialog.colors = presetsEnabled ? ColorPickerLayout.PRESETS : new int[] {mValue};
        dialog.listener = color -> {
            if (callChangeListener(color)) {
                mValue = color;
                persistInt(color);
                notifyChanged();
            }
        };
        dialog.show(((Activity) getContext()).getFragmentManager(), getKey());
    }
}
