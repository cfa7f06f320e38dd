package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.image.PlaceholderDrawableTarget;
import app.theme.ui.MineWallpaperAdapter;
import app.theme.ui.MineWallpaperItem;
import model.ThemeInfo;

/**
 * The store's "Mine > Wallpapers" page: tiles for the photo album and other apps, then the saved
 * wallpapers.
 */
public class MineWallpaperView extends FrameLayout {
    public Context context;
    public Activity activity;
    /** The saved wallpapers shown in the grid. */
    public List<MineWallpaperItem> items = new ArrayList<>();
    /** Wallpapers of the installed themes. */
    public ArrayList<ThemeInfo> themes;
    public ArrayList wallpapers;
    public ArrayList sections;
    public MineWallpaperAdapter adapter;
    /** What a saved wallpaper shows until its picture has loaded. */
    public Drawable placeholder;

    public MineWallpaperView(Context context) {
        this(context, null);
    }

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.placeholder = new PlaceholderDrawableTarget(context);
    }

    /** Groups the saved wallpapers into the sections of the grid. */
    public static ArrayList buildSections(ArrayList wallpapers) {
        throw new UnsupportedOperationException("pending");
    }
}
