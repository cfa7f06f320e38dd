package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.click.MultiCallbackHolder;
import app.clicks.ClickDispatcher;
import app.ui.AppHandler;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.databinding.ActivityLiveWallpaperBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.livewallpaper.LiveWallpaperTask;
import app.theme.ui.SortComparator;
import storage.StorageConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's live wallpaper screen: pages of live wallpapers under a tab bar, sortable.
 */
public class LiveWallpaperActivity extends AppCompatActivity {
    public static final String PREFS = "store_pref_file";
    public static final String KEY_SORT = "live_wallpaper_sort";

    public ActivityLiveWallpaperBinding binding;
    public ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();
    /** The names of the downloaded live wallpapers, in wallpaperList's order. */
    public ArrayAdapter<String> downloadedAdapter;

    /**
     * Two pages under a bar of ripple tabs: the online live wallpapers and the downloaded ones, which the
     * sort button (ClickDispatcher kind 18) sorts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_activity);
        binding = new ActivityLiveWallpaperBinding(findViewById(R.id.live_view_pager).getRootView(),
                findViewById(R.id.live_view_pager), findViewById(R.id.live_tab_bar));
        downloadedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView downloaded = new ListView(this);
        downloaded.setAdapter(downloadedAdapter);
        binding.viewPager.setAdapter(new StorePagerAdapter(new LiveWallpaperFeedView(this), downloaded));
        ((RippleView) binding.tabBar.getChildAt(0)).setOnRippleCompleteListener(new MultiCallbackHolder(this, 14));
        ((RippleView) binding.tabBar.getChildAt(1)).setOnRippleCompleteListener(new AppHandler(this, 14));
        binding.tabBar.selectTab(0);
        // A swipe to the other page marks its tab, as the store's other tab screens do.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabBar.selectTab(position);
            }
        });
        findViewById(R.id.live_sort_button).setOnClickListener(new ClickDispatcher(this, 18));
    }

    /** The downloaded page lists them again on each return, also one downloaded from the online page's preview. */
    @Override
    protected void onResume() {
        super.onResume();
        wallpaperList = getDownloadedWallpapers(this);
        sortWallpapers(this, wallpaperList, getSortType(this));
    }

    /** The saved sort of the live wallpapers (a value of live_wallpaper_sort_array's order). */
    public static int getSortType(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SORT, 0);
    }

    /** Sorts list in the given sort and shows it. */
    public static void sortWallpapers(LiveWallpaperActivity activity, List list, int mode) {
        if (mode == 0) {
            Collections.sort(list, new SortComparator(0));
        } else if (mode == 1) {
            Collections.sort(list, (a, b) -> ((WallpaperItem) b).likeCount - ((WallpaperItem) a).likeCount);
        } else {
            Collections.shuffle(list);
        }
        if (activity.downloadedAdapter != null) {
            activity.downloadedAdapter.clear();
            for (Object item : list) {
                activity.downloadedAdapter.add(((WallpaperItem) item).name);
            }
        }
    }

    /** The live wallpapers downloaded to the device. */
    public static ArrayList<WallpaperItem> getDownloadedWallpapers(Context context) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        Map<String, ?> saved = context.getSharedPreferences(StorageConstants.DOWNLOADED_LIVE_WALLPAPERS, Context.MODE_PRIVATE).getAll();
        for (Object value : saved.values()) {
            try {
                WallpaperItem item = LiveWallpaperTask.parseItem(new JSONObject((String) value));
                item.downloaded = true;
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
