package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** The wallpaper tabs of the theme store. */
public class WallpaperTabActivity extends AppCompatActivity {

    public static int currentPage;

    public ViewPager viewPager;

    /** Two pages: the store's wallpapers and the saved ones. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = StorePagerAdapter.show(this, new WallpaperFeedView(this), new MineWallpaperView(this));
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        currentPage = index;
    }
}
