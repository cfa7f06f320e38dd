package app.toolbox;

import java.io.Serializable;

/** A theme offered in the toolbox theme picker. */
public final class ThemeToolboxItem {
    public final Serializable themeItem;

    public ThemeToolboxItem(Serializable themeItem) {
        this.themeItem = themeItem;
    }
}
