package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.core.ActionReceiver;
import com.model.x.launcher.R;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.util.WallpaperUtils;

import app.theme.ui.ThemeGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ThemeInfo;
import storage.StorageConstants;
import storeutil.WallpaperStore;

/**
 * "My themes" page of the theme store.
 */
public class MineThemeView extends FrameLayout {
    public final Context context;
    public String currentThemePackage;
    public final List<ThemeInfo> themes = new ArrayList<>();
    // Position in themes of each theme package.
    public final Map<String, Integer> positionMap = new HashMap<>();
    public ProgressDialog progressDialog;
    public ThemeGridAdapter adapter;

    /** The package that stands for the launcher's own (default) theme. */
    public static final String DEFAULT_THEME = "com.model.x.launcher";
    public final ActionReceiver receiver = new ActionReceiver(this, 8);
    /**
     * Hands receiver the theme actions, an uninstall only where this list holds the theme at the
     * sender's position: a list loaded before a download leaves it to the list it was taken from.
     */
    public final BroadcastReceiver themeActions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("uninstall_position", 0);
            if (!"uninstall_theme".equals(intent.getAction()) || position < themes.size()
                    && themes.get(position).packageName.equals(intent.getStringExtra("uninstall_pkg"))) {
                receiver.onReceive(context, intent);
            }
        }
    };

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        GridView grid = new GridView(context);
        grid.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_latest));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ThemeGridAdapter(context, themes);
        grid.setAdapter(adapter);
        reloadThemes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerThemeActions(context, themeActions);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && adapter != null) {
            reloadThemes();
        }
    }

    /** Registers a Mine list's receiver of the theme uninstalls and applies. */
    public static void registerThemeActions(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(themeActions);
        super.onDetachedFromWindow();
    }

    /**
     * Ends an apply: closes the progress dialog and shows the new state.
     */
    public void finishApply() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        adapter.notifyDataSetChanged();
    }

    /** Shows the themes on the device again, the one in use marked. */
    public void reloadThemes() {
        currentThemePackage = getThemePackage(context);
        themes.clear();
        themes.addAll(listThemes(context));
        // The places moved: the applied row's (where ActionReceiver 8 un-marks it) is known again once bound.
        adapter.selectedPosition = -1;
        positionMap.clear();
        for (ThemeInfo theme : themes) {
            positionMap.put(theme.packageName, theme.position);
        }
        adapter.notifyDataSetChanged();
    }

    /** The package of the theme in use. */
    public static String getThemePackage(Context context) {
        return context.getSharedPreferences(ThemeUtils.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("theme_package_name", DEFAULT_THEME);
    }

    /**
     * The themes on the device: the launcher's own, then each theme downloaded to
     * StorageConstants.THEME_PATH (one directory each), the one in use marked applied; each one's
     * outputPath is where g (task 8) exports its wallpaper, among the saved wallpapers.
     */
    public static ArrayList<ThemeInfo> listThemes(Context context) {
        ArrayList<ThemeInfo> themes = new ArrayList<>();
        ThemeInfo own = new ThemeInfo();
        own.name = own.title = context.getString(R.string.app_name);
        own.packageName = DEFAULT_THEME;
        own.builtIn = true;
        themes.add(own);
        File[] dirs = new File(StorageConstants.THEME_PATH).listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (!StorageConstants.missingPaths.contains(dir.getPath())) {
                    ThemeInfo theme = new ThemeInfo();
                    theme.name = theme.title = theme.themeName = dir.getName();
                    theme.packageName = "com.welrovan.theme." + dir.getName();
                    theme.path = StorageConstants.THEME_PATH;
                    themes.add(theme);
                }
            }
        }
        String current = getThemePackage(context);
        File wallpapers = WallpaperStore.getDir();
        for (int i = 0; i < themes.size(); i++) {
            ThemeInfo theme = themes.get(i);
            theme.canApply = true;
            theme.position = i;
            theme.applied = TextUtils.equals(theme.packageName, current);
            theme.outputPath = new File(wallpapers, theme.packageName + ".jpg").getPath();
        }
        return themes;
    }

    /**
     * Makes theme the one in use: saves it and broadcasts ACTION_APPLY_THEME (the desktop and the
     * Mine lists follow it), then sets its wallpaper.jpg, if it has one, in the background.
     */
    public static void applyTheme(Context context, ThemeInfo theme) {
        ThemeUtils.setThemePackageName(context, theme.packageName);
        ThemeUtils.setThemeFileName(context, theme.name);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_FILE_NAME", theme.name);
        intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
        intent.putExtra("EXTRA_THEME_NAME", theme.name);
        intent.putExtra("theme_data", theme);
        intent.putExtra("position", theme.position);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        String wallpaper = StorageConstants.THEME_PATH + theme.name + "/wallpaper.jpg";
        if (StorageConstants.fileExists(wallpaper)) {
            new Thread(() -> WallpaperUtils.setWallpaperFile(context, wallpaper)).start();
        }
    }
}
