package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.theme.ui.ThemeGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ThemeInfo;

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

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Ends an apply: closes the progress dialog and shows the new state.
     */
    public void finishApply() {
        throw new UnsupportedOperationException("pending");
    }

    public void reloadThemes() {
        throw new UnsupportedOperationException("pending");
    }
}
