package com.jallevia.launcher.guide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The guide's theme choice page.
 */
public class ThemeSelectFragment extends Fragment {

    /**
     * Loads the themes offered on the page (run off the UI thread).
     */
    public static void loadThemes(ThemeSelectFragment fragment, Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
