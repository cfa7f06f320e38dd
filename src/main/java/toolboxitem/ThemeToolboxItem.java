package toolboxitem;

/** A suggested theme in the toolbox. */
public class ThemeToolboxItem {
    public final String name;
    public final String previewUrl;

    public ThemeToolboxItem(String name, String previewUrl) {
        this.name = name;
        this.previewUrl = previewUrl;
    }
}
