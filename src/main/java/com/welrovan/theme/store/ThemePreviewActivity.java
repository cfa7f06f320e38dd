package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.ImageView;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.welrovan.theme.ThemeUtils;

import java.io.File;

import storage.StorageConstants;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ActivityThemePreviewBinding;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import model.ThemeInfo;

/**
 * The preview screen of a downloaded theme: its screens, like and apply. Its coroutines run on
 * the main thread.
 */
public class ThemePreviewActivity extends AppCompatActivity implements CoroutineScope {
    /** The themes the preview can page through. */
    public static ArrayList themeList = new ArrayList();

    private final CoroutineContext coroutineContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    public ActivityThemePreviewBinding binding;
    public RecyclerView.Adapter adapter;
    public ThemeInfo theme;
    public ThemePackageInfo packageInfo;
    public ThemeConfig config;
    /** The job that sets the theme's wallpaper, while it runs. */
    public Object wallpaperTask;

    /**
     * Shows the downloaded theme of the extra theme_data (its wallpaper.jpg, else its preview),
     * with its like (ActionClickListener3 kind 8) and the apply button (ActionClickListener2).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_preview_activity);
        theme = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        packageInfo = new ThemePackageInfo(theme.packageName, theme.name);
        config = new ThemeConfig();
        binding = new ActivityThemePreviewBinding(findViewById(R.id.theme_preview_image).getRootView(),
                findViewById(R.id.theme_preview_like), findViewById(R.id.theme_preview_like_num),
                findViewById(R.id.theme_preview_loading), findViewById(R.id.theme_preview_applying),
                findViewById(R.id.theme_preview_apply));
        File wallpaper = new File(StorageConstants.themePath + theme.name + "/wallpaper.jpg");
        Glide.with(this).load(wallpaper.isFile() ? wallpaper : theme.previewUrl)
                .into((ImageView) findViewById(R.id.theme_preview_image));
        theme.likeCount = ThemeUtils.getLikeCount(this, theme.likeCount, theme.name);
        theme.liked = ThemeUtils.isLiked(this, theme.name);
        binding.likeCountText.setText(String.valueOf(theme.likeCount));
        binding.likeIcon.setImageResource(theme.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        binding.likeIcon.setOnClickListener(new ActionClickListener3(this, 8));
        binding.applyButton.setOnClickListener(new ActionClickListener2(this, ActionClickListener2.ACTION_THEME_APPLY));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public ActivityThemePreviewBinding getBinding() {
        return binding;
    }

    public ActivityThemePreviewBinding previewBinding() {
        return binding;
    }

    /** The theme shown (Activity.getTheme is the window's theme). */
    public ThemeInfo getThemeBean() {
        return theme;
    }

    public ThemePackageInfo themeInfo() {
        return packageInfo;
    }

    public ThemeConfig themeConfig() {
        return config;
    }
}
