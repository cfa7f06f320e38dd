/*
 * Spaces the live-wallpaper feed's cells by passing each child's adapter position to
 * WallpaperFeedItemDecoration.setOffsets, with the wallpaper count as the footer position.
 */
package app.click;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

/** Two-column spacing of the live-wallpaper feed. */
public final class FeedItemDecoration extends RecyclerView.ItemDecoration {
    public final LiveWallpaperFeedView view;

    public FeedItemDecoration(LiveWallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // The footer sits just past the last wallpaper, so with 6 wallpapers position 6 gets no
        // offsets; the count is read at each layout, so it follows changes to the list.
        WallpaperFeedItemDecoration.setOffsets(outRect, parent.getChildAdapterPosition(child), view.wallpapers.size(), child);
    }
}
