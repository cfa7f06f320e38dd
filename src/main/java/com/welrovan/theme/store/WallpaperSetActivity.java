package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import model.WallpaperItem2;

/**
 * The screen that sets a store wallpaper (started with the extras wallpaper_data and
 * isPrimeWallpaper). A prime wallpaper is set only after an unlock.
 */
public class WallpaperSetActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    /** The panel of buttons at the bottom; null until built. */
    public View bottomPanel;
    /** A rewarded ad was watched to its end for this wallpaper. */
    public boolean rewarded;

    public static void start(Context context, WallpaperItem2 item) {
        Intent intent = new Intent(context, WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", item);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the full-size picture of the wallpaper called name to the set screen. */
    public static void setWallpaper(Bitmap bitmap, String name) {
        throw new UnsupportedOperationException("pending");
    }

    /** Sets the shown wallpaper as the device wallpaper. */
    public void setWallpaper() {
        throw new UnsupportedOperationException("pending");
    }
}
