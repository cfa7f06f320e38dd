package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the theme preview screen (ThemePreviewActivity).
 */
public final class ActivityThemePreviewBinding {
    public final View root;
    public final ImageView likeIcon;
    public final TextView likeCountText;
    public final View loadingView;
    /** Shown while the theme is being applied (also the busy flag of the apply button). */
    public final View applyingView;
    public final View applyButton;

    public ActivityThemePreviewBinding(View root, ImageView likeIcon, TextView likeCountText, View loadingView,
                                       View applyingView, View applyButton) {
        this.root = root;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.loadingView = loadingView;
        this.applyingView = applyingView;
        this.applyButton = applyButton;
    }

    public View getRoot() {
        return root;
    }
}
