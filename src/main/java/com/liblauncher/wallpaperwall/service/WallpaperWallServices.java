package com.liblauncher.wallpaperwall.service;

import android.service.wallpaper.WallpaperService;

/** The live wallpaper that shows the wallpaper wall. */
public class WallpaperWallServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        throw new UnsupportedOperationException("pending");
    }
}
