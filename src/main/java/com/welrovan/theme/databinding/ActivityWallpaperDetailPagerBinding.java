package com.welrovan.theme.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the wallpaper detail pager (WallpaperDetailPagerActivity): the header strip of
 * thumbnails, the list of full previews, and the two pagers that follow the strip.
 */
public final class ActivityWallpaperDetailPagerBinding {
    public final View root;
    public final RecyclerView headerList;
    public final RecyclerView previewList;
    public final ViewPager wallpaperPager;
    public final ViewPager linkedPager;

    public ActivityWallpaperDetailPagerBinding(View root, RecyclerView headerList, RecyclerView previewList,
                                               ViewPager wallpaperPager, ViewPager linkedPager) {
        this.root = root;
        this.headerList = headerList;
        this.previewList = previewList;
        this.wallpaperPager = wallpaperPager;
        this.linkedPager = linkedPager;
    }

    public View getRoot() {
        return root;
    }
}
