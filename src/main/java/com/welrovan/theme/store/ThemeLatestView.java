package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The store's "Latest themes" page (a grid of online themes, ThemeLatestAdapter2).
 */
public class ThemeLatestView extends FrameLayout {
    /** The sort of the grid (store_pref_file / theme_latest_sort). */
    public static int sSortType;
    public static int sortType;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reloads the grid in the saved sort. */
    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
