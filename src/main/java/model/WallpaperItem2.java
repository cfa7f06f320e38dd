package model;

import java.io.Serializable;

/**
 * One wallpaper of the store (put into intents as "wallpaper_data").
 */
public class WallpaperItem2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String imageUrl;
    /** The full-size image (downloaded for setting), imageUrl being the grid thumbnail. */
    public String url;
    public int likeCount;
    public boolean liked;
    public boolean showBadge;

    public WallpaperItem2() {
    }
}
