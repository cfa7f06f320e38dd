package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies a theme of the Mine grid: started with the extras theme_data (model.ThemeInfo),
 * position and theme_icon_bg_color (Integer, may be absent).
 */
public class ThemeApplyActivity extends AppCompatActivity {
    /** The theme has been applied. */
    public boolean applied;
}
