/*
 * Passes a click on the view it is attached to on to OSAppLibraryLayout.handleClick for the layout
 * given at construction.
 */
package com.jallevia.launcher;

import android.view.View;

public final class OSAppLibraryClickListener implements View.OnClickListener {
    public final OSAppLibraryLayout layout;

    public OSAppLibraryClickListener(OSAppLibraryLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        OSAppLibraryLayout.handleClick(layout);
    }
}
