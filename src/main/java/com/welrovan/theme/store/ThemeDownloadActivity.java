package com.welrovan.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.image.PlaceholderDrawableTarget;
import app.theme.ui.DownloadTask;
import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.welrovan.theme.ThemeUtils;

import java.io.File;

import storage.StorageConstants;

import common.LoadingDialog;
import model.ThemeInfo;

/**
 * The download screen of a store theme: like, download (a prime theme after an unlock), apply.
 */
public class ThemeDownloadActivity extends AppCompatActivity {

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

    /**
     * Shows the theme of the extra theme_data with its like; its button downloads the theme and,
     * once downloaded, applies it (ClickDispatcher kind 17).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_download_activity);
        dialogContext = this;
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        ((TextView) findViewById(R.id.theme_download_name)).setText(themeInfo.name);
        Glide.with(this).load(themeInfo.previewUrl).placeholder(new PlaceholderDrawableTarget(this))
                .into((ImageView) findViewById(R.id.theme_download_preview));
        likeCountView = findViewById(R.id.theme_download_like_num);
        likeButton = findViewById(R.id.theme_download_like);
        likeCount = ThemeUtils.getLikeCount(this, themeInfo.likeCount, themeInfo.name);
        liked = ThemeUtils.isLiked(this, themeInfo.name);
        likeCountView.setText(String.valueOf(likeCount));
        likeButton.setImageResource(liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeButton.setOnClickListener(new ClickHandler(this, 14));
        downloadButton = findViewById(R.id.theme_download_button);
        downloadButton.downloadListener = this;
        // A theme already unzipped under ROOT_DIR can be applied at once.
        if (new File(StorageConstants.ROOT_DIR + themeInfo.name).isDirectory()) {
            downloadButton.setState(2);
        }
        downloadButton.setOnClickListener(new ClickDispatcher(downloadButton, 17));
    }

    /** Downloads the theme's zip (DownloadTask, mode 1). */
    public void startDownload() {
        new DownloadTask(this, themeInfo.zipUrl, StorageConstants.ROOT_DIR, this).execute();
    }

    /** The theme has been applied (after its wallpaper was set, or without one). */
    public void onApplyFinished() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
        themeInfo.applied = true;
        Toast.makeText(this, R.string.store_theme_applied, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** The theme's wallpaper has been set (WallpaperSetTask); applying is then finished. */
    public void onWallpaperApplied() {
        onApplyFinished();
    }
}
