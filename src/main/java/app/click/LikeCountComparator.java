/*
 * Orders wallpaper items by descending like count: items with 12 and 7 likes give 7 - 12 = -5, so
 * the 12-like item sorts first.
 */
package app.click;

import model.WallpaperItem2;


public final class LikeCountComparator implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override // Function2
    public final Object invoke(Object first, Object second) {
        WallpaperItem2 firstItem = (WallpaperItem2) first;
        WallpaperItem2 secondItem = (WallpaperItem2) second;
        return Integer.valueOf(secondItem.likeCount - firstItem.likeCount);
    }
}
