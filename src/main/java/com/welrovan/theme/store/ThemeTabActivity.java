package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.click2.StorageHolder;
import app.ui.AppHandler;
import app.ui.action.MultiActionClickListener;
import com.model.x.launcher.R;

/**
 * The store's theme tabs (latest themes and others).
 */
public class ThemeTabActivity extends AppCompatActivity {
    /** The screen is showing. */
    public static boolean isShowing;
    /** Resources are loaded ahead when the grids are built. */
    public static boolean sPreloadResources;

    /** The Latest themes page, once built. */
    public ThemeLatestView latestView;

    public ViewPager viewPager;

    /**
     * Two pages under their ripple tabs: the latest online themes (with the sort button) and the
     * themes on the device.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latestView = new ThemeLatestView(this);
        viewPager = StorePagerAdapter.show(this, latestView, new MineThemeView(this, null));
        View sort = findViewById(R.id.store_sort_button);
        sort.setVisibility(View.VISIBLE);
        sort.setOnClickListener(new MultiActionClickListener(this, 13));
        StorePagerAdapter.tabs(this, new int[]{R.string.store_latest_tab_title, R.string.store_mine_tab_title},
                new AppHandler(this, 16), new StorageHolder((Object) this, 15));
        latestView.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        isShowing = false;
        super.onPause();
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }
}
