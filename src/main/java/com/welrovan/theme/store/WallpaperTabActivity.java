package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.action.MultiActionClickListener;
import com.model.x.launcher.R;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** The wallpaper tabs of the theme store. */
public class WallpaperTabActivity extends AppCompatActivity {

    public static int currentPage;

    public ViewPager viewPager;

    /** Two pages: the store's wallpapers and the saved ones, with the 3D entry above them. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = StorePagerAdapter.show(this, new WallpaperFeedView(this), new MineWallpaperView(this));
        View entry3d = findViewById(R.id.store_3d_button);
        entry3d.setVisibility(View.VISIBLE);
        entry3d.setOnClickListener(new MultiActionClickListener(this, 14));
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        currentPage = index;
    }
}
