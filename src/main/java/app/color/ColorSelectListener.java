package app.color;

import android.view.View;

import com.android.colorpicker.ColorPickerLayout;
import com.jallevia.launcher.dialog.MaterialDialog;

/** "Done" of the advanced colour picker: the picker dialog picks the colour, and both close. */
public class ColorSelectListener implements View.OnClickListener {
    public final ColorPreference preference;
    public final ColorPickerLayout layout;
    public final MaterialDialog dialog;

    public ColorSelectListener(ColorPreference preference, ColorPickerLayout layout, MaterialDialog dialog) {
        this.preference = preference;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        preference.pick(layout.a.getColor());
        dialog.dismiss();
    }
}
