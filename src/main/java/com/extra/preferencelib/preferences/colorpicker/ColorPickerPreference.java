package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.android.colorpicker.ColorPickerLayout;
import com.model.x.launcher.R;

/** A preference that picks a colour in a dialog and stores it as an int. */
public class ColorPickerPreference extends Preference {
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;
    public boolean presetsEnabled;

    private int mValue;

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

    public void setPickerColor(int color) {
        mValue = color;
    }

    /** Shows the colour picker dialog; the picked colour goes to the change listener and is stored. */
    public void showPickerDialog() {
        ColorPickerLayout layout = (ColorPickerLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.advanced_colorpicker_layout, null);
        layout.a.x = alphaSliderEnabled;
        layout.e = hexValueEnabled;
        layout.d.setVisibility(hexValueEnabled ? android.view.View.VISIBLE : android.view.View.GONE);
        layout.a.c(mValue, false);
        layout.show(layout.a.a());
        if (presetsEnabled) {
            layout.addView(layout.presetsRow(), 0);
        }
        new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(layout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    int color = layout.a.a();
                    if (callChangeListener(color)) {
                        mValue = color;
                        persistInt(color);
                        notifyChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }
}
