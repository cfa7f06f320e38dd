package toolboxitem;

/** A suggested wallpaper in the toolbox. */
public class WallpaperToolboxItem {
    public final String name;
    public final String previewUrl;

    public WallpaperToolboxItem(String name, String previewUrl) {
        this.name = name;
        this.previewUrl = previewUrl;
    }
}
