package colorpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;

import com.android.colorpicker.ColorPickerLayout;
import com.model.x.launcher.R;

/** A colour chooser with presets and a custom picker. */
public class ColorChooserDialog extends DialogFragment {

    public ViewGroup container;
    /** 0 presets shown, 1 custom shown. */
    public int mode;
    public int customLabel;
    public int presetsLabel;
    /** The colour chosen so far, kept when the chooser switches between presets and custom. */
    public int color = ColorPickerLayout.h;

    public ColorChooserDialog() {
    }

    public View createCustomView() {
        ColorPickerLayout layout = (ColorPickerLayout) LayoutInflater.from(requireContext())
                .inflate(R.layout.advanced_colorpicker_layout, container, false);
        layout.a.c(color, false);
        layout.show(color);
        layout.a.setOnColorChangedListener(picked -> {
            color = picked;
            layout.show(picked);
        });
        return layout;
    }

    public View createPresetsView() {
        ColorPickerLayout layout = (ColorPickerLayout) LayoutInflater.from(requireContext())
                .inflate(R.layout.advanced_colorpicker_layout, container, false);
        layout.removeAllViews();
        View row = layout.presetsRow();
        layout.addView(row);
        ViewGroup swatches = (ViewGroup) row;
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            swatch.setOnClickListener(v -> color = ((app.color.ColorSwatchDrawable) v.getBackground()).color);
        }
        return layout;
    }
}
