package com.welrovan.theme.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.theme.ui.SortComparator;
import app.theme.ui.ThemeLatestAdapter2;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/**
 * The store's "Latest themes" page (a grid of online themes, ThemeLatestAdapter2).
 */
public class ThemeLatestView extends FrameLayout {
    /** The sort of the grid (store_pref_file / theme_latest_sort). */
    public static int sortType;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    public final ThemeLatestAdapter2 adapter;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridView grid = new GridView(context);
        grid.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_online));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ThemeLatestAdapter2(context, themes);
        grid.setAdapter(adapter);
    }

    /**
     * Reloads the grid in the saved sort (0 the list's own order, newest first; 1 and 2 most liked
     * first, by SortComparator; 3 by name): the list is read in the background, then shown.
     */
    public void refresh() {
        sortType = getContext().getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 0);
        int sort = sortType;
        new Thread(() -> {
            List<ThemeInfo> loaded = ThemeFeedView.loadThemes();
            if (sort == 3) {
                loaded.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
            } else if (sort != 0) {
                loaded.sort(new SortComparator(sort));
            }
            List<ThemeInfo> sorted = loaded;
            // The main thread's handler, not the view's post: from another thread, a post that meets
            // the view's attaching can be lost.
            new Handler(Looper.getMainLooper()).post(() -> {
                themes.clear();
                themes.addAll(sorted);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }
}
