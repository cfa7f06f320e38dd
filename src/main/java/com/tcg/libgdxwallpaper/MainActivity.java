package com.tcg.libgdxwallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import androidx.appcompat.app.AppCompatActivity;

/** The particle live wallpaper screen. */
public class MainActivity extends AppCompatActivity {

    public static int requestCode = 1;
    public boolean pendingSuccess;
    public boolean previewStarted;

    /** Whether this app's live wallpaper is the current wallpaper. */
    public boolean isWallpaperSet() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && getPackageName().equals(info.getPackageName());
    }

    public static void startLiveWallpaper(MainActivity activity) {
        throw new UnsupportedOperationException("pending");
    }

    public static void startPreview(MainActivity activity) {
        throw new UnsupportedOperationException("pending");
    }
}
