package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;
import storeutil.WallpaperStore;

/**
 * Local wallpapers page: the saved wallpapers and the wallpapers of installed theme apps.
 */
public class WallpaperLocalView extends FrameLayout {
    public final Context context;
    public ArrayList<ThemeInfo> themes;
    public ArrayList wallpapers;
    public BaseAdapter adapter;
    // One-shot receiver of the wallpaper list; AppBroadcastReceiver kind 7 clears it.
    public BroadcastReceiver receiver;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Adds the theme apps of infos to themes, each package once, under its label, with the saved
     * wallpaper file that g (task 9) exports its wallpaper to.
     */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> infos) {
        File wallpapers = WallpaperStore.getDir();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            boolean listed = false;
            for (ThemeInfo theme : themes) {
                listed |= TextUtils.equals(theme.packageName, packageName);
            }
            if (!listed) {
                ThemeInfo theme = new ThemeInfo();
                theme.packageName = packageName;
                theme.name = theme.title = String.valueOf(info.loadLabel(packageManager));
                theme.outputPath = new File(wallpapers, packageName + ".jpg").getPath();
                themes.add(theme);
            }
        }
    }
}
