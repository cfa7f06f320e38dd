package com.liveeffectlib.preview;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.click2.StorageHolder;
import app.controlcenter.ui.EffectSeekBarListener;
import app.controlcenter.ui.SizeSeekBarListener;
import app.ui.AppHandler;
import app.util.CollectionUtils;

import com.jallevia.launcher.util.AppUtil;
import com.liveeffectlib.views.DownloadProgressButton;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.x.launcher.R;

import download.DownloadManager;
import downloads.ProgressListener;

import graphics.BitmapUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import livewallpaper.LiveEffectWallpaperService;

import scene.LiveEffectScene;

import storage.StorageConstants;

import util.UnzipTask;

/** The live wallpaper preview screen. */
public class PreviewActivity extends AppCompatActivity {

    /** The preview on screen, whose like icon follows the likes given in the feed. */
    public static WeakReference<PreviewActivity> showing = new WeakReference<>(null);
    public boolean rewarded;
    public WallpaperItem wallpaperItem;
    public float sensitivityX;
    public float sensitivityY;
    public LiveEffectGLSurfaceView glView;
    public DownloadProgressButton progressButton;
    public ImagePreviewView imagePreview;
    public LayerPreviewView layerPreview;
    public ImageView likeView;
    /** Sets the downloaded wallpaper as the live wallpaper; shown once it is downloaded. */
    public View setButton;

    public static void startPreview(Context context, WallpaperItem item, boolean fromEditor) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("extra_wallpaper_item", item);
        intent.putExtra("extra_from_editor", fromEditor);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void updateLiked(Context context, WallpaperItem item, boolean liked) {
        PreviewActivity preview = showing.get();
        if (preview != null && preview.wallpaperItem != null && TextUtils.equals(preview.wallpaperItem.id, item.id)) {
            preview.likeView.setImageResource(liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_preview);
        wallpaperItem = getIntent().getParcelableExtra("extra_wallpaper_item");
        sensitivityX = helpers.CollectionUtils.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        sensitivityY = helpers.CollectionUtils.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        glView = findViewById(R.id.preview_gl);
        glView.sensitivityX = sensitivityX;
        glView.sensitivityY = sensitivityY;
        glView.scene = new LiveEffectScene(this);
        glView.scene.sensitivityX = sensitivityX;
        glView.scene.sensitivityY = sensitivityY;
        imagePreview = findViewById(R.id.preview_images);
        layerPreview = findViewById(R.id.preview_layers);
        layerPreview.scene = glView.scene;
        progressButton = findViewById(R.id.preview_progress);
        likeView = findViewById(R.id.preview_like);
        likeView.setImageResource(CollectionUtils.isLiked(this, wallpaperItem.id) ? R.drawable.ic_love_selected : R.drawable.ic_love);
        SeekBar barX = findViewById(R.id.preview_sensitivity_x);
        barX.setProgress(Math.round(sensitivityX * 100));
        barX.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 2));
        SeekBar barY = findViewById(R.id.preview_sensitivity_y);
        barY.setProgress(Math.round(sensitivityY * 100));
        barY.setOnSeekBarChangeListener(new SizeSeekBarListener(this, 3));
        StorageHolder rewardListener = new StorageHolder((Object) this, 0);
        findViewById(R.id.preview_edit).setOnClickListener(v -> {
            // The editor is a prime feature; others are shown the prime screen, as Set shows it for a prime wallpaper.
            if (AppUtil.isPrimeUser(this)) {
                rewardListener.onAdReward();
            } else {
                startActivity(new Intent("com.welrovan.PrimeActivity").setPackage(getPackageName()));
            }
            rewardListener.openEditor();
        });
        progressButton.setButtonLabel(getString(R.string.live_wallpaper_download));
        progressButton.setOnClickListener(v -> download());
        setButton = findViewById(R.id.preview_set);
        setButton.setOnClickListener(v -> {
            // A prime wallpaper is set only for a prime user; others are shown the prime screen.
            if (wallpaperItem.isPrime && !AppUtil.isPrimeUser(this)) {
                startActivity(new Intent("com.welrovan.PrimeActivity").setPackage(getPackageName()));
            } else {
                setWallpaper();
            }
        });
        // One downloaded before is in the kept list, whichever page opened it; one whose pictures were removed since is offered again.
        if ((wallpaperItem.downloaded || getSharedPreferences(StorageConstants.DOWNLOADED_LIVE_WALLPAPERS, MODE_PRIVATE).contains(wallpaperItem.name))
                && !StorageConstants.loadImageList(this, wallpaperItem.source, wallpaperItem.name).isEmpty()) {
            new AppHandler(this, 0).onWallpaperLoaded(null);
        }
        showing = new WeakReference<>(this);
    }

    /**
     * Downloads the wallpaper's zip (its path) and unpacks its pictures into the wallpaper's
     * folder; the button shows the progress, the pictures show when they are in, and the error
     * when the download or the unzip fails (AppHandler, the download callback).
     */
    public void download() {
        progressButton.setClickable(false);
        String url = wallpaperItem.path;
        DownloadManager.start(url, new ProgressListener() {
            /** The preview of this wallpaper on screen: one made again (a rotation) hears the rest. */
            AppHandler callback() {
                PreviewActivity preview = showing.get();
                return new AppHandler(preview != null && TextUtils.equals(preview.wallpaperItem.name, wallpaperItem.name) ? preview : PreviewActivity.this, 0);
            }

            @Override
            public void onProgress(int percent) {
                if (percent < 100) {
                    runOnUiThread(() -> callback().setPreviewProgress(percent));
                    return;
                }
                File zip = DownloadManager.getFile(url);
                boolean unzipped = UnzipTask.unzip(zip.getPath(), StorageConstants.getWallpaperPath(PreviewActivity.this, wallpaperItem.name));
                zip.delete();
                runOnUiThread(() -> {
                    if (unzipped) {
                        callback().onWallpaperLoaded(null);
                    } else {
                        callback().showError();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> callback().showError());
            }
        });
    }

    /**
     * Makes this wallpaper the one that the live-effect wallpaper draws (its name and type are the
     * settings that the engine loads), then opens the system screen that sets that service as
     * the wallpaper.
     */
    public void setWallpaper() {
        helpers.CollectionUtils.getPrefs(this).edit().putString("pref_live_wallpaper_name", wallpaperItem.name)
                .putInt("pref_live_wallpaper_type", wallpaperItem.source).apply();
        StorageConstants.updateWallpaper(this, wallpaperItem);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveEffectWallpaperService.class));
        BitmapUtils.startActivitySafely(this, intent);
    }

    @Override
    protected void onPause() {
        glView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        glView.onResume();
    }
}
