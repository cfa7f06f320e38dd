package com.parallax.compat;

import androidx.appcompat.app.AppCompatActivity;

/** The parallax wallpaper screen. */
public class ParallaxWallpaperActivity extends AppCompatActivity {
}
