package bean;

/** A wallpaper of the online wallpaper config (WallpaperConfigHelper). */
public class WallpaperItem {
    public String name;
    public String previewUrl;
    public boolean isSuggested;
}
