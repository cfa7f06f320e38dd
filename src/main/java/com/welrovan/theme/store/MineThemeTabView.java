package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.events.AppBroadcastReceiver;
import app.theme.ui.MineThemeDialogClickListener;
import app.theme.ui.WallpaperPreviewAdapter;
import com.model.x.launcher.R;

import java.util.ArrayList;

import model.ThemeInfo;

/**
 * The store's "Mine > Themes" tab: the installed and downloaded themes.
 */
public class MineThemeTabView extends FrameLayout {
    public Context context;
    /** Package of the theme in use. */
    public String currentTheme;
    public ArrayList<ThemeInfo> themes = new ArrayList<>();
    public BaseAdapter adapter;

    public MineThemeTabView(Context context) {
        this(context, null);
    }

    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 4);

    /**
     * The themes on the device in a grid (the colour-wallpaper themes with their bundled
     * previews); a long press offers apply, share and the store page (MineThemeDialogClickListener).
     */
    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        GridView grid = new GridView(context);
        grid.setNumColumns(context.getResources().getInteger(R.integer.theme_grid_columns_latest));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new WallpaperPreviewAdapter(this, context, themes);
        grid.setAdapter(adapter);
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(context).setItems(new String[]{context.getString(R.string.store_apply),
                            context.getString(R.string.btn_share), "Google Play"},
                    new MineThemeDialogClickListener(this, position, themes.get(position).packageName)).show();
            return true;
        });
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MineThemeView.registerThemeActions(context, receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public void setCurrentTheme(String packageName) {
        this.currentTheme = packageName;
    }

    /** Applies the theme at position (the list follows through the ACTION_APPLY_THEME broadcast). */
    public void switchTheme(int position) {
        ThemeInfo theme = themes.get(position);
        theme.applied = true;
        setCurrentTheme(theme.packageName);
        MineThemeView.applyTheme(context, theme);
    }

    /** Applies the theme at position and shows the list with it marked. */
    public void reload(int position) {
        switchTheme(position);
        refresh();
    }

    /** Reloads the list of themes. */
    public void refresh() {
        currentTheme = MineThemeView.getThemePackage(context);
        themes.clear();
        themes.addAll(MineThemeView.listThemes(context));
        adapter.notifyDataSetChanged();
    }
}
