package colorpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;

import app.clicks.ClickDispatcher;

import com.android.colorpicker.ColorPickerLayout;
import com.model.x.launcher.R;

/**
 * A colour chooser with presets and a custom picker (its switch is ClickDispatcher case 24); OK
 * tells the listener the colour chosen.
 */
public class ColorChooserDialog extends DialogFragment {

    public ViewGroup container;
    /** 0 presets shown, 1 custom shown. */
    public int mode;
    public int customLabel;
    public int presetsLabel;
    /** The colour chosen so far, kept when the chooser switches between presets and custom. */
    public int color = ColorPickerLayout.defaultColor;

    public ColorListener listener;

    public ColorChooserDialog() {
    }

    /** Restored after its activity was recreated, the chooser has lost its listener and closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.color_chooser_dialog, parent, false);
        container = root.findViewById(R.id.color_chooser_container);
        container.addView(createPresetsView());
        root.findViewById(R.id.color_chooser_switch).setOnClickListener(new ClickDispatcher(this, 24));
        root.findViewById(R.id.color_chooser_ok).setOnClickListener(v -> {
            // The custom view's colour, which a colour typed in its hex field changes too.
            if (mode == 1) {
                color = ((ColorPickerLayout) container.getChildAt(0)).currentColor;
            }
            if (listener != null) {
                listener.onColorSelected(color);
            }
            dismiss();
        });
        return root;
    }

    public View createCustomView() {
        ColorPickerLayout layout = (ColorPickerLayout) LayoutInflater.from(requireContext())
                .inflate(R.layout.advanced_colorpicker_layout, container, false);
        layout.a.setColor(color, false);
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
