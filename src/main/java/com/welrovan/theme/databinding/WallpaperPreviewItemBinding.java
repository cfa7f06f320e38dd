package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.welrovan.theme.store.view.SafeImageView;

/**
 * Views of one full wallpaper preview (WallpaperPreviewItemView): the image, the download progress
 * bar, the loading overlay and the image-load spinner (progress).
 */
public final class WallpaperPreviewItemBinding {
    public final View root;
    public final SafeImageView imageView;
    public final ProgressBar progressBar;
    public final View progress;
    public final View loadingView;

    public WallpaperPreviewItemBinding(View root, SafeImageView imageView, ProgressBar progressBar, View progress,
                                       View loadingView) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.progress = progress;
        this.loadingView = loadingView;
    }

    public View getRoot() {
        return root;
    }
}
