package com.jallevia.launcher.dialog;

import android.view.View;

/**
 * The views of the colour-icon edit dialog that its code reads.
 */
public final class ColorIconEditBinding {
    public final View root;
    public final View horizontalContainer;
    public final View colorPickerView;

    public ColorIconEditBinding(View root, View horizontalContainer, View colorPickerView) {
        this.root = root;
        this.horizontalContainer = horizontalContainer;
        this.colorPickerView = colorPickerView;
    }
}
