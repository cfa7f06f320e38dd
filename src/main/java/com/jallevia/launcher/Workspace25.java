package com.jallevia.launcher;

import android.view.View;

/** The desktop's quick-action pop-up over an item: holds the item's view (a folder icon). */
public class Workspace25 {
    public final View view;

    public Workspace25(View view) {
        this.view = view;
    }
}
