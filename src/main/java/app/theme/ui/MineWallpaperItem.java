/*
 * Plain holder for one saved wallpaper's file path, name and uri.
 */
package app.theme.ui;

public final class MineWallpaperItem {
    public String path;
    public String name;
    public String uri;
}
