package theme;

import java.io.Serializable;

/**
 * A theme as the local wallpaper and theme pages list it.
 */
public class ThemeInfo implements Serializable {
    public String packageName;
    public String name;
    public String path;
    public String outputPath;
    public boolean isApplied;
}
