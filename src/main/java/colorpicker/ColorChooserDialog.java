package colorpicker;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;

/** A colour chooser with presets and a custom picker. */
public class ColorChooserDialog extends DialogFragment {

    public ViewGroup container;
    /** 0 presets shown, 1 custom shown. */
    public int mode;
    public int customLabel;
    public int presetsLabel;

    public ColorChooserDialog() {
    }

    public View createCustomView() {
        throw new UnsupportedOperationException("pending");
    }

    public View createPresetsView() {
        throw new UnsupportedOperationException("pending");
    }
}
