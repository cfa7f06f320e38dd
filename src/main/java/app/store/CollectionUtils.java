package app.store;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import android.content.Context;

import model.WallpaperItem2;

/** Helpers of the theme store. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Opens the wallpaper detail pager on item. */
    public static void openWallpaperDetail(Context context, WallpaperItem2 item) {
        WallpaperDetailPagerActivity.start(context, item);
    }
}
