package com.welrovan.theme.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.view.StoreTabBar;

/**
 * Views of the live wallpaper screen (LiveWallpaperActivity): its pages and the tab bar above them.
 */
public final class ActivityLiveWallpaperBinding {
    public final View root;
    public final ViewPager viewPager;
    public final StoreTabBar tabBar;

    public ActivityLiveWallpaperBinding(View root, ViewPager viewPager, StoreTabBar tabBar) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabBar = tabBar;
    }

    public View getRoot() {
        return root;
    }
}
