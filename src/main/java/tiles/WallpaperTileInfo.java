package tiles;

/** A tile of the wallpaper picker. */
public class WallpaperTileInfo {

    public WallpaperTileInfo() {
    }
}
