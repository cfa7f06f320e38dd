package app.core;

import com.liveeffectlib.edit.EditActivity;

import colorpicker.ColorListener;

public final class ColorSelectListener implements ColorListener {
    public final EditActivity activity;
    public final int index;

    public ColorSelectListener(EditActivity editActivity, int i4) {
        this.activity = editActivity;
        this.index = i4;
    }

    /**
     * Index 1 sets the primary color; every other index sets the secondary one. The editor then
     * applies it.
     */
    @Override
    public final void onColorSelected(int color) {
        if (this.index == 1) {
            this.activity.primaryColor = color;
        } else {
            this.activity.secondaryColor = color;
        }
        this.activity.applySelection();
    }
}
