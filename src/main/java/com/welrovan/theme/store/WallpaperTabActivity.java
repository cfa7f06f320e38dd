package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/** The wallpaper tabs of the theme store. */
public class WallpaperTabActivity extends AppCompatActivity {

    public static int currentPage;

    public void selectTab(int index) {
        throw new UnsupportedOperationException("pending");
    }
}
