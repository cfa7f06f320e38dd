package app.click;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** Two-column spacing of the wallpaper feed. */
public final class WallpaperFeedItemDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperFeedView view;

    public WallpaperFeedItemDecoration(WallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        setOffsets(outRect, parent.getChildAdapterPosition(child), view.items.size(), child);
    }

    /**
     * The offsets of a two-column feed cell at position, footer being the trailing "more" cell's
     * position, which gets none. Left cells get the full gap outside and half inside, right cells
     * the mirror; rows are half a gap apart.
     */
    public static void setOffsets(Rect outRect, int position, int footer, View child) {
        if (position == RecyclerView.NO_POSITION || position == footer) {
            return;
        }
        int spacing = child.getResources().getDimensionPixelSize(R.dimen.store_feed_spacing);
        int half = spacing / 2;
        if (position % 2 == 0) {
            outRect.set(spacing, half, half, half);
        } else {
            outRect.set(half, half, spacing, half);
        }
    }
}
