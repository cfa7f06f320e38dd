package com.liblauncher.wallpaperwall;

import android.app.Activity;

/** Guide shown before the wallpaper wall preview. */
public class WallpaperWallGuideActivity extends Activity {
}
