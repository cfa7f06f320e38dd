/*
 * Toolbox entry for a wallpaper: passes its name and 0 to ToolboxItem, and keeps the name and
 * preview URL.
 */
package toolboxitem;

import app.toolbox.ToolboxItem;

/** A suggested wallpaper in the toolbox. */
public class WallpaperToolboxItem extends ToolboxItem {
    public final String name;
    public final String previewUrl;

    public WallpaperToolboxItem(String name, String previewUrl) {
        super(name, 0);
        this.name = name;
        this.previewUrl = previewUrl;
    }
}
