package com.android.wallpaperpicker;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The wallpaper crop screen with its set-wallpaper button. */
public class WallpaperCropActivity extends AppCompatActivity {
    public View setWallpaperButton;
}
