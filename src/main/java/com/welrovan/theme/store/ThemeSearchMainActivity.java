package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.databinding.ActivityThemeSearchBinding;

import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/**
 * The theme search screen: a search field, the default content, and a two-column grid of results.
 */
public class ThemeSearchMainActivity extends AppCompatActivity {
    public static int stableMarker;

    public ActivityThemeSearchBinding binding;
    /** The themes of the grid. */
    public List<ThemeInfo> themeList = new ArrayList<>();
    /** The results of the last search; null before the first. */
    public List<ThemeInfo> results;
    /** Spacing of the grid in pixels. */
    public int spacing;

    public ActivityThemeSearchBinding getBinding() {
        return binding;
    }

    public ActivityThemeSearchBinding requireBinding() {
        return binding;
    }
}
