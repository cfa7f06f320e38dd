package com.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.color.ColorSwatchDrawable;
import colorpicker.ColorListener;

/** Root of advanced_colorpicker_layout: picker view (a), hex field (d), colour swatch and current colour. */
public class ColorPickerLayout extends android.widget.LinearLayout {
    /** Default colour of a new picker. */
    public static int defaultColor = 0xFFFFFFFF;
    /** The colours of a presets row. */
    public static final int[] PRESETS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0,
            0xFFFFFFFF, 0xFF000000};
    public ColorPickerView a;
    public ColorSwatchDrawable swatchDrawable;
    public EditText d;
    /** Whether the hex field is shown. */
    public boolean hexShown = true;
    public int currentColor = defaultColor;
    /** Set while the hex field is written by the picker, so it is not read back. */
    private boolean mWritingHex;

    /** Shows the colour in the hex field. */
    public void showHex(int color) {
        mWritingHex = true;
        d.setText(a.alphaShown ? String.format("#%08x", color) : String.format("#%06x", color & 0xFFFFFF));
        mWritingHex = false;
    }

    public ColorPickerLayout(Context context) {
        super(context);
        build();
    }

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        setOrientation(VERTICAL);
        a = new ColorPickerView(getContext());
        addView(a, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(getContext());
        View swatch = new View(getContext());
        swatchDrawable = new ColorSwatchDrawable(currentColor);
        swatch.setBackground(swatchDrawable);
        row.addView(swatch, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        d = new EditText(getContext());
        d.setSingleLine();
        row.addView(d, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        a.setOnColorChangedListener(this::show);
        d.addTextChangedListener(new HexWatcher());
        a.setColor(currentColor, false);
        showHex(currentColor);
    }

    /** Shows {@code color} in the swatch and the hex field, and keeps it as the layout's colour. */
    public void show(int color) {
        currentColor = color;
        swatchDrawable.color = color;
        swatchDrawable.paint.setColor(color);
        swatchDrawable.invalidateSelf();
        if (hexShown) {
            showHex(color);
        }
    }

    /** A row of preset swatches; tapping one puts its colour in the picker. */
    public View presetsRow() {
        return swatchRow(getContext(), PRESETS, color -> {
            a.setColor(color, false);
            show(a.getColor());
        });
    }

    /** A row of a swatch per colour; a tap on one tells {@code pick} its colour. */
    public static LinearLayout swatchRow(Context context, int[] colors, ColorListener pick) {
        LinearLayout row = new LinearLayout(context);
        for (int color : colors) {
            View swatch = new View(context);
            swatch.setBackground(new ColorSwatchDrawable(color));
            swatch.setOnClickListener(v -> pick.onColorSelected(color));
            LayoutParams params = new LayoutParams(0, (int) (40 * context.getResources().getDisplayMetrics().density), 1);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
        return row;
    }

    /** A colour typed in the hex field goes into the picker. */
    private final class HexWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mWritingHex) {
                return;
            }
            try {
                a.setColor(Color.parseColor(s.toString()), false);
                currentColor = a.getColor();
                swatchDrawable.color = currentColor;
                swatchDrawable.paint.setColor(currentColor);
                swatchDrawable.invalidateSelf();
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ex) {
                // Not a whole colour yet (an emptied field included).
            }
        }
    }
}
