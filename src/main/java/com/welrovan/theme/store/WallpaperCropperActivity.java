package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/** The wallpaper crop screen of the theme store. */
public class WallpaperCropperActivity extends AppCompatActivity {

    public boolean applyDirectly;
}
