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

/** Root of advanced_colorpicker_layout: picker view (a), hex field (d), swatch (c), colour (g). */
public class ColorPickerLayout extends android.widget.LinearLayout {
    /** Default colour of a new picker. */
    public static int h = 0xFFFFFFFF;
    /** The colours of a presets row. */
    public static final int[] PRESETS = {0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0,
            0xFFFFFFFF, 0xFF000000};
    public ColorPickerView a;
    public ColorSwatchDrawable c;
    public EditText d;
    /** Whether the hex field is shown. */
    public boolean e = true;
    public int g = h;
    /** Set while the hex field is written by the picker, so it is not read back. */
    private boolean mWritingHex;

    /** Shows the colour in the hex field. */
    public void b(int color) {
        mWritingHex = true;
        d.setText(a.x ? String.format("#%08x", color) : String.format("#%06x", color & 0xFFFFFF));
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
        c = new ColorSwatchDrawable(g);
        swatch.setBackground(c);
        row.addView(swatch, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        d = new EditText(getContext());
        d.setSingleLine();
        row.addView(d, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        a.setOnColorChangedListener(this::show);
        d.addTextChangedListener(new HexWatcher());
        a.c(g, false);
        b(g);
    }

    /** Shows {@code color} in the swatch and the hex field, and keeps it as the layout's colour. */
    public void show(int color) {
        g = color;
        c.color = color;
        c.paint.setColor(color);
        c.invalidateSelf();
        if (e) {
            b(color);
        }
    }

    /** A row of preset swatches; tapping one puts its colour in the picker. */
    public View presetsRow() {
        return swatchRow(getContext(), PRESETS, color -> {
            a.c(color, false);
            show(a.a());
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
                a.c(Color.parseColor(s.toString()), false);
                g = a.a();
                c.color = g;
                c.paint.setColor(g);
                c.invalidateSelf();
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ex) {
                // Not a whole colour yet (an emptied field included).
            }
        }
    }
}
