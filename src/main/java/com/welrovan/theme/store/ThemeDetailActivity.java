package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.databinding.ActivityThemeDetailBinding;

import java.util.List;

import model.ThemeInfo;

/**
 * The detail page of an online theme (started with extra theme_data): its screenshots, the
 * download button and a grid of more themes.
 */
public class ThemeDetailActivity extends AppCompatActivity {
    public static int stableMarker;

    public ActivityThemeDetailBinding binding;
    /** The theme shown. */
    public ThemeInfo themeData;
    /** The "more themes" grid; null until loaded. */
    public List<ThemeInfo> items;
    /** Spacing of the grids in pixels. */
    public int spacing;
}
