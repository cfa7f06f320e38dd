package app.click;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.WallpaperFeedView;

/** Two-column spacing of the wallpaper feed. */
public final class WallpaperFeedItemDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperFeedView view;

    public WallpaperFeedItemDecoration(WallpaperFeedView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        throw new UnsupportedOperationException("pending");
    }
}
