package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/** The "mine" tabs of the theme store. */
public class MineTabActivity extends AppCompatActivity {

    public final List<Object> tabs = new ArrayList<>();
    public Object currentTab;

    public ViewPager viewPager;

    /** The pages of the user's own themes, wallpapers and icon packs. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View[] pages = {new MineThemeTabView(this), new MineWallpaperView(this), new MineIconPackView(this)};
        tabs.addAll(Arrays.asList(pages));
        viewPager = StorePagerAdapter.show(this, pages);
        selectTab(getIntent().getIntExtra(KKStoreTabHostActivity.EXTRA_SUB_TAB, 0));
    }

    /** Shows the page at index (of tabs) and makes it the current tab; -1 stays where it is. */
    public void selectTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            currentTab = tabs.get(index);
            viewPager.setCurrentItem(index);
        }
    }
}
