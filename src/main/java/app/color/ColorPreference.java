package app.color;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.action.MultiActionClickListener;
import colorpicker.ColorListener;

import com.android.colorpicker.ui.ColorPickerPalette;
import com.model.x.launcher.R;

/**
 * The colour picker dialog of a ColorPickerPreference. Its palette holds the preference library's
 * swatches: a swatch picks its colour, and the custom one (MultiActionClickListener case 8) opens the
 * palette's advanced picker (case 7), whose "Done" (ColorSelectListener) picks the colour. A framework
 * DialogFragment, so that a PreferenceActivity shows it too.
 */
public class ColorPreference extends DialogFragment
        implements com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette.PaletteListener {
    public boolean alphaEnabled;
    public int selectedColor;
    public CharSequence title;
    /** The swatches shown. */
    public int[] colors;
    /** Told the colour picked. */
    public ColorListener listener;
    private ColorPickerPalette mPalette;
    /** The advanced picker while it is open (MultiActionClickListener case 7). */
    public com.jallevia.launcher.dialog.MaterialDialog advanced;

    /** Restored after its activity was recreated, the dialog has lost its preference and closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mPalette = new ColorPickerPalette(getActivity());
        mPalette.preference = this;
        var swatches = new com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette(getActivity());
        swatches.listener = this;
        swatches.show(colors, this::pick);
        mPalette.addView(swatches);
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(mPalette)
                .setNegativeButton(R.string.cancel, null).create();
    }

    /** The advanced picker closes with the palette (Home dismisses it): its Done would pick for a picker gone. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (advanced != null) advanced.dismiss();
    }

    /** The custom swatch: the palette's advanced picker. */
    @Override
    public void openCustomPicker() {
        new MultiActionClickListener(mPalette, 7).onClick(mPalette);
    }

    /** Keeps the colour, tells the listener and closes the palette. */
    public void pick(int color) {
        selectedColor = color;
        listener.onColorSelected(color);
        dismiss();
    }
}
