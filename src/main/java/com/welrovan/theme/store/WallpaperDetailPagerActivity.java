package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.welrovan.theme.databinding.ActivityWallpaperDetailPagerBinding;

import java.util.ArrayList;
import java.util.List;

import app.theme.ui.WallpaperHeaderAdapter;
import model.WallpaperItem2;

/**
 * The wallpaper detail pager (started with extra wallpaper_data): a strip of thumbnails on top,
 * full previews below that page along with it.
 */
public class WallpaperDetailPagerActivity extends AppCompatActivity {
    /** Index of the wallpaper shown. */
    public static int currentIndex;

    public ActivityWallpaperDetailPagerBinding binding;
    public List<WallpaperItem2> wallpaperList = new ArrayList<>();
    public WallpaperHeaderAdapter headerAdapter;
    public LinearLayoutManager wpHeaderLayoutManager;
    /** Measures the header strip; null until the strip is laid out. */
    public OrientationHelper orientationHelper;
    public DisplayMetrics dm;
    /** More wallpapers can be loaded at the end of the strip. */
    public boolean hasMore;
    /** Horizontal scroll of the pagers in pixels. */
    public int pagerScrollX;

    public static void start(Context context, WallpaperItem2 item) {
        Intent intent = new Intent(context, WallpaperDetailPagerActivity.class);
        intent.putExtra("wallpaper_data", item);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public List<WallpaperItem2> wallpaperItems() {
        return wallpaperList;
    }

    public ActivityWallpaperDetailPagerBinding pagerBinding() {
        return binding;
    }

    /** Shows the wallpaper at position as the current one. */
    public void updatePosition(int position) {
        throw new UnsupportedOperationException("pending");
    }
}
