package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The store's theme tabs (latest themes and others).
 */
public class ThemeTabActivity extends AppCompatActivity {
    /** The screen is showing. */
    public static boolean isShowing;
    /** Resources are loaded ahead when the grids are built. */
    public static boolean sPreloadResources;

    /** The Latest themes page, once built. */
    public ThemeLatestView latestView;

    public void selectTab(int index) {
        throw new UnsupportedOperationException("pending");
    }
}
