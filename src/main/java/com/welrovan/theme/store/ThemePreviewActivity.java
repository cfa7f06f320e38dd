package com.welrovan.theme.store;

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
