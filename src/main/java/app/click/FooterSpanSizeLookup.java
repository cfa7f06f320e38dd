package app.click;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

/** The trailing "more" cell of the live-wallpaper feed spans both columns. */
public final class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LiveWallpaperFeedView view;

    public FooterSpanSizeLookup(LiveWallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public int getSpanSize(int position) {
        return position == view.wallpapers.size() ? 2 : 1;
    }
}
