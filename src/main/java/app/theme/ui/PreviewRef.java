package app.theme.ui;

/**
 * The wallpaper preview list's link to its screen; listener is the WallpaperDetailPagerActivity
 * that handles clicks, or null while detached.
 */
public class PreviewRef {
    public Object listener;
}
