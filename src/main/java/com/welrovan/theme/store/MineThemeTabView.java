package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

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

    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCurrentTheme(String packageName) {
        this.currentTheme = packageName;
    }

    /** Applies the theme at position. */
    public void switchTheme(int position) {
        throw new UnsupportedOperationException("pending");
    }

    /** Reloads the theme at position. */
    public void reload(int position) {
        throw new UnsupportedOperationException("pending");
    }

    /** Reloads the list of themes. */
    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
