package wallpaperlisteners;

import android.app.WallpaperManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when the (static) wallpaper changes (DispatchRunnable type 6). */
public class WallpaperListenerHub {
    public final WallpaperManager wallpaperManager;
    public final List<Listener> listeners = new ArrayList<>();

    public WallpaperListenerHub(Context context) {
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    /** Told when the wallpaper has changed. */
    public interface Listener {
        void onWallpaperChanged();
    }
}
