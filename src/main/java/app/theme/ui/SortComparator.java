/*
 * Orders items by the mode given at construction: mode 0 sorts wallpaper items by priority, and
 * any other mode sorts themes by like count, highest first in both cases.
 */
package app.theme.ui;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.Comparator;

import model.ThemeInfo;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (mode) {
            case 0: {
                int first = ((WallpaperItem) lhs).priority;
                int second = ((WallpaperItem) rhs).priority;
                // Compares rather than subtracts; for example, priorities 5 and 2 give -1, so 5
                // sorts first.
                return first > second ? -1 : first < second ? 1 : 0;
            }
            case 1:
                return ((ThemeInfo) rhs).likeCount - ((ThemeInfo) lhs).likeCount;
            default:
                return ((ThemeInfo) rhs).likeCount - ((ThemeInfo) lhs).likeCount;
        }
    }
}
