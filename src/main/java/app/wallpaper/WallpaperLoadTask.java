package app.wallpaper;

/** Loads a wallpaper item into the libGDX preview (TaskRunnable case 10). */
public class WallpaperLoadTask {
    public final Owner owner;
    public final Object item;

    public WallpaperLoadTask(Owner owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    /** Holds the com.tcg.libgdxwallpaper.MainActivity that shows the preview. */
    public static class Owner {
        public Object target;
    }
}
