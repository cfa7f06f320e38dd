package app.toolbox;

/** One toolbox entry: its title and icon resource (0 for none). */
public class ToolboxItem {
    public CharSequence title;
    public int iconRes;

    public ToolboxItem(CharSequence title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
