package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.ui.action.MultiActionClickListener;
import colorpicker.ColorListener;

import com.android.colorpicker.ColorPickerLayout;
import com.model.x.launcher.R;

/** Palette of colour swatches of the preference library. */
public class ColorPickerPalette extends android.widget.TableLayout {
    public PaletteListener listener;
    
    /** Opens the custom colour picker of the palette. */
    public interface PaletteListener {
        void openCustomPicker();
    }

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a swatch per colour (a tap picks it) and under them the custom swatch (MultiActionClickListener case 8). */
    public void show(int[] colors, ColorListener pick) {
        addView(ColorPickerLayout.swatchRow(getContext(), colors, pick));
        TextView custom = new TextView(getContext());
        custom.setText(R.string.cpv_custom);
        custom.setGravity(Gravity.CENTER);
        custom.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        custom.setOnClickListener(new MultiActionClickListener(this, 8));
        addView(custom);
    }
}
