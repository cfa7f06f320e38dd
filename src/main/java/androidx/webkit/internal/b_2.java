package androidx.webkit.internal;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

/** A static helper of the app kept in this package (API 27+). */
public final class b_2 {
    private b_2() {
    }

    /** The colours of the system wallpaper. */
    public static WallpaperColors systemWallpaperColors(WallpaperManager manager) {
        return manager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
}
