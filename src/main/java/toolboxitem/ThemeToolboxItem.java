/*
 * Toolbox entry for a theme: passes its name and 0 to ToolboxItem, and keeps the name and preview
 * URL.
 */
package toolboxitem;

import app.toolbox.ToolboxItem;

/** A suggested theme in the toolbox. */
public class ThemeToolboxItem extends ToolboxItem {
    public final String name;
    public final String previewUrl;

    public ThemeToolboxItem(String name, String previewUrl) {
        super(name, 0);
        this.name = name;
        this.previewUrl = previewUrl;
    }
}
