package app.core;

import com.liveeffectlib.edit.EditActivity;

import colorpicker.ColorListener;

public final class ColorSelectListener implements ColorListener {
    public final EditActivity activity;
    public final int index;

    public ColorSelectListener(EditActivity editActivity, int index) {
        this.activity = editActivity;
        this.index = index;
    }

    /**
     * Index 1 sets the primary color; every other index sets the secondary one. Either way the
     * editor then applies its selection.
     */
    @Override
    public final void onColorSelected(int color) {
        if (this.index == 1) {
            this.activity.primaryColor = color;
        } else {
            this.activity.secondaryColor = color;
        }
        // The editor applies the picked colours to the effect it shows.
        this.activity.applySelection();
    }
}
