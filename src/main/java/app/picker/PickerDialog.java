package app.picker;

import android.app.Dialog;
import android.content.Context;

/** Dialog that lists the options of a PickerAdapter. */
public class PickerDialog extends Dialog {
    public PickerAdapter adapter;

    public PickerDialog(Context context) {
        super(context);
    }
}
