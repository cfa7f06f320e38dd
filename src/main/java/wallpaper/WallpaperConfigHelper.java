package wallpaper;

import java.util.Collection;

import bean.WallpaperItem;

/** The wallpaper store's config: its JSON and the wallpapers it lists. */
public class WallpaperConfigHelper {

    public static String getConfigJson() {
        throw new UnsupportedOperationException("pending");
    }

    public static Collection<WallpaperItem> parseWallpapers(String json) {
        throw new UnsupportedOperationException("pending");
    }
}
