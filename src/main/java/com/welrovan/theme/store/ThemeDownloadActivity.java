package com.welrovan.theme.store;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.LoadingDialog;
import model.ThemeInfo;

/**
 * The download screen of a store theme: like, download (a prime theme after an unlock), apply.
 */
public class ThemeDownloadActivity extends AppCompatActivity {
    public static int sStatus;

    public ThemeInfo themeInfo;
    public int likeCount;
    public boolean liked;
    public TextView likeCountView;
    public ImageView likeButton;
    public DownLoadButton downloadButton;
    /** A rewarded ad was watched to its end for this theme. */
    public boolean rewarded;
    public boolean primeUnlocked;
    public LoadingDialog applyDialog;
    public Context dialogContext;

    /** Downloads the theme's zip (DownloadTask, mode 1). */
    public void startDownload() {
        throw new UnsupportedOperationException("pending");
    }

    /** The theme has been applied (after its wallpaper was set, or without one). */
    public void onApplyFinished() {
        throw new UnsupportedOperationException("pending");
    }

    /** The theme's wallpaper has been set (WallpaperSetTask); applying is then finished. */
    public void onWallpaperApplied() {
        onApplyFinished();
    }
}
