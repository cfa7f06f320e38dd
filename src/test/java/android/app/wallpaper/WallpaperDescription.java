package android.app.wallpaper;

/**
 * Robolectric 4.18's WallpaperManager shadow names this SDK 36 type, which the SDK 35 android-all
 * lacks; without it WallpaperManager can't load under test. Nothing uses it.
 */
public final class WallpaperDescription {
}
