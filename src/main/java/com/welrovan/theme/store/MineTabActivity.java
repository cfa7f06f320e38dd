package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.click.MultiCallbackHolder;
import app.click2.StorageHolder;
import app.ui.AppHandler;
import com.model.x.launcher.R;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/** The "mine" tabs of the theme store. */
public class MineTabActivity extends AppCompatActivity {

    public final List<Object> tabs = new ArrayList<>();
    public Object currentTab;

    public ViewPager viewPager;

    /** The pages of the user's own themes, wallpapers and icon packs, under their ripple tabs. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View[] pages = {new MineThemeTabView(this), new MineWallpaperView(this), new MineIconPackView(this)};
        tabs.addAll(Arrays.asList(pages));
        viewPager = StorePagerAdapter.show(this, pages);
        StorePagerAdapter.tabs(this, new int[]{R.string.play_theme_tab_title, R.string.play_wallpaper_tab_title,
                R.string.store_icon_pack_tab_title}, new StorageHolder((Object) this, 14), new AppHandler(this, 15), new MultiCallbackHolder(this, 0));
        // A touched tab becomes the current tab, which its finished ripple selects.
        for (int i = 0; i < pages.length; i++) {
            View page = pages[i];
            ((android.view.ViewGroup) findViewById(R.id.store_tab_bar)).getChildAt(i).setOnTouchListener((v, event) -> {
                currentTab = page;
                return false;
            });
        }
        selectTab(getIntent().getIntExtra(KKStoreTabHostActivity.EXTRA_SUB_TAB, 0));
    }

    /** A picture picked from the photo album or another app (Mine > Wallpapers) opens the crop screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            WallpaperCropperActivity.start(this, data.getData());
        }
    }

    /** Shows the page at index (of tabs) and makes it the current tab; -1 stays where it is. */
    public void selectTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            currentTab = tabs.get(index);
            viewPager.setCurrentItem(index);
        }
    }
}
