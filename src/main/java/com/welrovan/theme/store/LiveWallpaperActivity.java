package com.welrovan.theme.store;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.databinding.ActivityLiveWallpaperBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's live wallpaper screen: pages of live wallpapers under a tab bar, sortable.
 */
public class LiveWallpaperActivity extends AppCompatActivity {
    public static final String PREFS = "store_pref_file";
    public static final String KEY_SORT = "live_wallpaper_sort";

    public ActivityLiveWallpaperBinding binding;
    public ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();

    /** The saved sort of the live wallpapers (a value of live_wallpaper_sort_array's order). */
    public static int getSortType(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SORT, 0);
    }

    /** Sorts list in the given sort and shows it. */
    public static void sortWallpapers(LiveWallpaperActivity activity, List list, int mode) {
        throw new UnsupportedOperationException("pending");
    }

    /** The live wallpapers downloaded to the device. */
    public static ArrayList<WallpaperItem> getDownloadedWallpapers(Context context) {
        throw new UnsupportedOperationException("pending");
    }
}
