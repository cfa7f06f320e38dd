package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The iOS 14 style app library page: apps grouped in folders, with a search. */
public class OSAppLibraryLayout extends FrameLayout {
    public OSAppLibraryLayout(Context context) {
        super(context);
    }

    public OSAppLibraryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the app library's folders again. */
    public static void refreshAppLibrary(OSAppLibraryLayout layout) {
        throw new UnsupportedOperationException("pending");
    }

    /** The tap on the app library's search bar. */
    public static void handleClick(OSAppLibraryLayout layout) {
        throw new UnsupportedOperationException("pending");
    }

    /** Shows or hides the app library's search. */
    public void showSearch(boolean show) {
        throw new UnsupportedOperationException("pending");
    }
}
