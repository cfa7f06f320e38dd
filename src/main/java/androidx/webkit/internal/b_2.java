package androidx.webkit.internal;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

/** A static helper that the build placed in this package (an R8 outline, API 27+). */
public final class b_2 {
    private b_2() {
    }

    /** The colours of the system wallpaper. */
    public static WallpaperColors n(WallpaperManager manager) {
        return manager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
}
