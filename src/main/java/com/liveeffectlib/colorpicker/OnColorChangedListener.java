package com.liveeffectlib.colorpicker;

/** Told when a colour is picked. */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
