package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.PlaceholderDrawableTarget;
import app.theme.ui.MineWallpaperAdapter;
import app.theme.ui.MineWallpaperItem;
import model.ThemeInfo;
import storeutil.WallpaperStore;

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
        RecyclerView list = new RecyclerView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new MineWallpaperAdapter(this, context);
        list.setLayoutManager(adapter.layoutManager);
        list.addItemDecoration(adapter.itemDecoration);
        list.setAdapter(adapter);
        reload();
    }

    /** Shows the saved wallpapers again (after one was downloaded, set or deleted elsewhere). */
    public void reload() {
        wallpapers = WallpaperStore.loadWallpapers();
        sections = buildSections(wallpapers);
        items = sections;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && adapter != null) {
            reload();
        }
    }

    /** The grid entries of the saved wallpaper files, in their order. */
    public static ArrayList buildSections(ArrayList wallpapers) {
        ArrayList<MineWallpaperItem> sections = new ArrayList<>();
        for (Object wallpaper : wallpapers) {
            File file = (File) wallpaper;
            MineWallpaperItem item = new MineWallpaperItem();
            item.path = file.getPath();
            item.name = file.getName();
            item.uri = Uri.fromFile(file).toString();
            sections.add(item);
        }
        return sections;
    }
}
