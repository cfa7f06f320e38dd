package app.click;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** The trailing "more" cell of the wallpaper feed spans both columns. */
public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperFeedView view;

    public WallpaperSpanSizeLookup(WallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public int getSpanSize(int position) {
        return position == view.items.size() ? 2 : 1;
    }
}
