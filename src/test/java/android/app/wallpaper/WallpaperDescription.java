package android.app.wallpaper;

/**
 * Robolectric 4.18's WallpaperManager shadow names this SDK 36 type, absent from the SDK 35
 * android-all: without it WallpaperManager can't load. Nothing uses it.
 */
public final class WallpaperDescription {
}
