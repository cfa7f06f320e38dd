package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import ads.AdPlacement;
import app.theme.ui.PopupDialog;
import app.theme.ui.WallpaperSetClickListener;
import app.theme.ui.WallpaperSetImageListener;
import app.theme.ui.WallpaperSetProgressCallback;
import app.theme.ui.WindowInsetsHandler;
import com.bumptech.glide.Glide;
import com.jallevia.launcher.util.AppUtil;
import com.model.x.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.welrovan.theme.store.view.WallpaperFeedView;
import download.DownloadManager;

import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

import model.WallpaperItem2;
import storage.StorageConstants;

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

    /** The full-size picture handed over by the detail pager, and the name of its wallpaper. */
    public static Bitmap sBitmap;
    public static String sBitmapName;

    public WallpaperItem2 item;
    public boolean isPrimeWallpaper;
    public TransformSetImageView imageView;

    /** Hands the full-size picture of the wallpaper called name to the set screen. */
    public static void setWallpaper(Bitmap bitmap, String name) {
        sBitmap = bitmap;
        sBitmapName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set_activity);
        item = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
        isPrimeWallpaper = getIntent().getBooleanExtra("isPrimeWallpaper", item.showBadge || isSavedPrime(item));
        imageView = findViewById(R.id.wallpaper_set_image);
        progressBar = findViewById(R.id.wallpaper_set_progress);
        bottomPanel = findViewById(R.id.wallpaper_set_panel);
        Toolbar toolbar = findViewById(R.id.wallpaper_set_toolbar);
        toolbar.setTitle(item.name);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.wallpaper_set_root), new WindowInsetsHandler(this, toolbar));
        // A store wallpaper is downloaded to the saved wallpapers while it shows (a prime one only
        // for a prime user); a saved one (a file) is only shown.
        if (item.url.startsWith("http") && !DownloadManager.getFile(item.url).exists() && (!isPrimeWallpaper || AppUtil.isPrimeUser(this))) {
            DownloadManager.start(item.url, new WallpaperSetProgressCallback(this));
        }
        Glide.with(this).load(item.url).listener(new WallpaperSetImageListener(this)).into(imageView);
        findViewById(R.id.wallpaper_set_button).setOnClickListener(v -> {
            // A prime wallpaper is set for a prime user, or after a rewarded unlock.
            if (isPrimeWallpaper && !rewarded && !AppUtil.isPrimeUser(this)) {
                PopupDialog dialog = new PopupDialog(this);
                dialog.clickListener = new WallpaperSetClickListener(this, getApplication(), new AdPlacement("wallpaper_unlock"), this::setWallpaper, dialog);
                dialog.show();
            } else {
                setWallpaper();
            }
        });
    }

    /**
     * Whether item is a saved copy of a prime store wallpaper (opened from the Mine list or the
     * picker): the kept copy of the store's list says which are.
     */
    private boolean isSavedPrime(WallpaperItem2 item) {
        String json = StorageConstants.readText(StorageConstants.getFile(this, "wallpapers.json"));
        try {
            for (WallpaperItem2 listed : json == null ? new ArrayList<WallpaperItem2>() : WallpaperFeedView.parseWallpapers(json)) {
                if (listed.showBadge && new File(item.url).getName().equals(Uri.parse(listed.url).getLastPathSegment())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Sets the shown wallpaper as the device wallpaper, cropped to the part shown and the suggested size. */
    public void setWallpaper() {
        Bitmap bitmap = TextUtils.equals(sBitmapName, item.name) ? sBitmap : null;
        if (bitmap == null && imageView.getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        }
        // A second tap, queued while the first one set it, sets nothing again.
        if (bitmap == null || isFinishing()) {
            return;
        }
        // The part of the picture that the screen shows upright (panned by the user) becomes the wallpaper.
        RectF crop = null;
        if (imageView.getDrawable() != null && imageView.getWidth() > 0 && imageView.getWidth() <= imageView.getHeight()) {
            crop = imageView.visibleRect();
            float scale = (float) bitmap.getWidth() / imageView.getDrawable().getIntrinsicWidth();
            crop.set(crop.left * scale, crop.top * scale, crop.right * scale, crop.bottom * scale);
        }
        PointF suggest = WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager());
        WallpaperUtils.realSetWallpaper(this, WallpaperUtils.cropWallpaperBitmap(bitmap, suggest, crop), suggest);
        Toast.makeText(this, R.string.store_wallpaper_set_done, Toast.LENGTH_SHORT).show();
        finish();
    }
}
