package com.welrovan.theme.store.view;

import model.WallpaperItem2;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.theme.databinding.WallpaperPreviewItemBinding;

/**
 * One full-size wallpaper preview of the wallpaper detail pager.
 */
public class WallpaperPreviewItemView extends FrameLayout {
    public WallpaperPreviewItemBinding binding;
    /** The full image has loaded. */
    public boolean loaded;
    /** The wallpaper file is on the device. */
    public boolean isDownloaded;
    /** The wallpaper shown. */
    public WallpaperItem2 item;

    public WallpaperPreviewItemView(Context context) {
        this(context, null);
    }

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperPreviewItemBinding getBinding() {
        return binding;
    }

    public WallpaperPreviewItemBinding binding() {
        return binding;
    }
}
