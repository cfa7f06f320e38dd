/*
 * Sets up the store's wallpaper screen with two pages: onCreate builds the pager through
 * StorePagerAdapter, shows and wires the 3D and wallpaper-wall buttons, then attaches the tab
 * labels. selectTab lets other code switch pages through the pager kept in viewPager.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.click2.StorageHolder;
import app.ui.AppHandler;
import app.ui.action.MultiActionClickListener;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.model.x.launcher.R;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** The wallpaper tabs of the theme store. */
public class WallpaperTabActivity extends AppCompatActivity {

    public ViewPager viewPager;

    /**
     * Two pages under their ripple tabs: the store's wallpapers and the saved ones, with the 3D and
     * wallpaper wall entries above them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StorePagerAdapter.show returns the pager holding the two pages in this order. selectTab
        // uses it, so selectTab can only be called after onCreate has run.
        viewPager = StorePagerAdapter.show(this, new WallpaperFeedView(this), new MineWallpaperView(this));
        View entry3d = findViewById(R.id.store_3d_button);
        entry3d.setVisibility(View.VISIBLE);
        entry3d.setOnClickListener(new MultiActionClickListener(this, 14));
        View wall = findViewById(R.id.store_wall_button);
        wall.setVisibility(View.VISIBLE);
        wall.setOnClickListener(v -> startActivity(new Intent(this, WallpaperWallGuideActivity.class)));
        // The label ids follow the page order given to show: the first labels the feed page and
        // the second the saved page.
        StorePagerAdapter.tabs(this, new int[]{R.string.play_wallpaper_tab_title, R.string.store_mine_tab_title},
                new AppHandler(this, 0), new StorageHolder((Object) this, 0));
    }

    /**
     * index is a pager position: 0 is the store feed and 1 is the saved wallpapers.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }
}
