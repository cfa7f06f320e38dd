/*
 * Holds the theme detail page's root view and its download button, both fixed at construction.
 */
package com.welrovan.theme.databinding;

import android.view.View;

import com.liveeffectlib.views.DownloadProgressButton;

/**
 * Views of the theme detail page (ThemeDetailActivity).
 */
public final class ActivityThemeDetailBinding {
    public final View root;
    public final DownloadProgressButton downloadProgressButton;

    public ActivityThemeDetailBinding(View root, DownloadProgressButton downloadProgressButton) {
        this.root = root;
        this.downloadProgressButton = downloadProgressButton;
    }

    /**
     * Returns the root passed to the constructor, the same view as the public field.
     */
    public View getRoot() {
        return root;
    }
}
