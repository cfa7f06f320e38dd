package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.theme.ui.TabCheckedListener;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.util.Arrays;

import com.jallevia.launcher.util.AppUtil;

/** The theme and wallpaper store: tabs THEME, WALLPAPER, MINE, LIVE. */
public class KKStoreTabHostActivity extends AppCompatActivity {
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_SUB_TAB = "extra_sub_tab";
    public static final String EXTRA_FROM_SETTING = "extra_from_setting";
    public Toolbar toolbar;
    public ViewPager viewPager;

    public static void launch(Context context, String tab, int subTab, boolean fromSetting) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_SUB_TAB, subTab);
        intent.putExtra(EXTRA_FROM_SETTING, fromSetting);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String tab, int subTab, boolean fromSetting) {
        launch(context, tab, subTab, fromSetting);
    }

    public static boolean isPrimeUser(Context context) {
        return AppUtil.isPrimeUser(context);
    }

    /** The tabs in page order (TabCheckedListener puts live wallpapers on page 2, mine on 3). */
    private static final int[] TABS = {R.id.theme_tab, R.id.wallpaper_tab, R.id.live_wallpaper_tab, R.id.mine_tab};
    private static final String[] TAB_NAMES = {"THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};

    private static final Class<?>[] SCREENS = {ThemeTabActivity.class, NewThemeTabActivity.class,
            ThemeEachCategoryActivity.class, WallpaperTabActivity.class, LiveWallpaperActivity.class, MineTabActivity.class};
    private static final int[] SCREEN_TITLES = {R.string.store_latest_tab_title, R.string.store_filter,
            R.string.store_categories, R.string.play_wallpaper_tab_title, R.string.store_live_wallpaper_tab_title,
            R.string.store_mine_tab_title};

    /**
     * Shows the store on the tab of the extra EXTRA_TAB, else on the tab shown last; on the Mine
     * page, EXTRA_SUB_TAB 1 shows the saved wallpapers instead of the themes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_store_tab_host);
        toolbar = findViewById(R.id.store_toolbar);
        toolbar.setTitle(R.string.play_theme_tab_title);
        // On the live tab the search looks for live wallpapers, elsewhere for themes.
        toolbar.getMenu().add(R.string.store_search).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, viewPager.getCurrentItem() == 2
                    ? com.liveeffectlib.search.SearchActivity.class : ThemeSearchMainActivity.class));
            return true;
        });
        // The store's own screens, each a page of its own, open from the toolbar's menu.
        for (int i = 0; i < SCREENS.length; i++) {
            Class<?> screen = SCREENS[i];
            toolbar.getMenu().add(android.view.Menu.NONE, i + 1, android.view.Menu.NONE, SCREEN_TITLES[i]).setOnMenuItemClickListener(item -> {
                Intent intent = new Intent(this, screen);
                if (screen == ThemeEachCategoryActivity.class) {
                    // The categories open on the category shown last.
                    intent.putExtra(ThemeEachCategoryActivity.EXTRA_CATEGORY, ThemeEachCategoryActivity.currentCategory);
                }
                startActivity(intent);
                return true;
            });
        }
        viewPager = findViewById(R.id.store_view_pager);
        View minePage = getLayoutInflater().inflate(R.layout.store_mine_page, viewPager, false);
        View[] pages = {new ThemeFeedView(this), new WallpaperFeedView(this), new LiveWallpaperFeedView(this), minePage};
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new StorePagerAdapter(pages));
        View mineThemes = minePage.findViewById(R.id.mine_theme_view);
        View mineWallpapers = minePage.findViewById(R.id.mine_wallpaper_view);
        RadioGroup mineTabs = minePage.findViewById(R.id.mine_sub_tabs);
        mineTabs.setOnCheckedChangeListener((group, checkedId) -> {
            mineThemes.setVisibility(checkedId == R.id.mine_themes_tab ? View.VISIBLE : View.GONE);
            mineWallpapers.setVisibility(checkedId == R.id.mine_wallpapers_tab ? View.VISIBLE : View.GONE);
        });
        mineTabs.check(getIntent().getIntExtra(EXTRA_SUB_TAB, 0) == 1 ? R.id.mine_wallpapers_tab : R.id.mine_themes_tab);

        RadioGroup tabs = findViewById(R.id.store_tab_group);
        tabs.setOnCheckedChangeListener(new TabCheckedListener(this));
        // A swipe to a page checks its tab, which titles and remembers it as a tap does.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.check(TABS[position]);
                // Mine lists again what the other tabs downloaded or deleted meanwhile.
                if (position == 3) {
                    ((MineThemeView) mineThemes).reloadThemes();
                    ((MineWallpaperView) mineWallpapers).reload();
                }
            }
        });
        String tab = getIntent().getStringExtra(EXTRA_TAB);
        if (tab == null) {
            tab = getSharedPreferences("store_pref_file", MODE_PRIVATE).getString("pref_last_display_tab", "THEME");
        }
        int index = Arrays.asList(TAB_NAMES).indexOf(tab);
        tabs.check(TABS[Math.max(index, 0)]);
    }

    /** A picture picked from the photo album or another app (Mine > Wallpapers) opens the crop screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            WallpaperCropperActivity.start(this, data.getData());
        }
    }
}
