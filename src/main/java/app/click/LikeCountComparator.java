package app.click;

import model.WallpaperItem2;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * Sorts by like count, highest first.
 */
public final class LikeCountComparator implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        WallpaperItem2 wallpaperItem2 = (WallpaperItem2) obj;
        WallpaperItem2 wallpaperItem22 = (WallpaperItem2) obj2;
        int i = WallpaperFeedView.stableMarker;
        // Returns second minus first. For counts 3 and 7 the result is 4, which places the 7
        // ahead.
        return Integer.valueOf(wallpaperItem22.likeCount - wallpaperItem2.likeCount);
    }
}
