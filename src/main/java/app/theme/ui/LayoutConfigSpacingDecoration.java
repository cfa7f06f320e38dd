/*
 * Spaces a two-column wallpaper grid from the adapter's padding, which is read again on each call.
 * Outer edges get the full padding and inner edges and bottoms get half. Rows after the first also
 * get half on top.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutConfigSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MineWallpaperAdapter layoutConfig;

    public LayoutConfigSpacingDecoration(MineWallpaperAdapter layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spacing = this.layoutConfig.padding;
        // Integer half. Padding 16 gives 8, so position 0 gets (16, 0, 8, 8) and position 3 with
        // spanCount 2 gets (8, 8, 16, 8). Padding 15 gives 7.
        int halfSpacing = spacing / 2;

        int i = position % 2;
        if (i == 0) {
            outRect.set(spacing, position >= this.layoutConfig.spanCount ? halfSpacing : 0, halfSpacing,
                    halfSpacing);
        } else {
            outRect.set(halfSpacing, position >= this.layoutConfig.spanCount ? halfSpacing : 0,
                    spacing, halfSpacing);
        }
    }
}
