/*
 * Sets spacing around RecyclerView grid cells. The first column gets horizontalSpacing on its left
 * and the other columns get it on their right. Every cell gets verticalSpacing on its bottom, and
 * every cell outside the first row also gets it on top.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Column index, so spanCount must be nonzero. Example: spanCount 3, horizontal 20,
        // vertical 8 and position 4 give column 1 and offsets left 8, top 8, right 20, bottom 8.
        int i = position % spanCount;

        if (i == 0) {
            outRect.set(horizontalSpacing, position >= spanCount ? verticalSpacing : 0,
                    verticalSpacing, verticalSpacing);
        } else {
            outRect.set(verticalSpacing, position >= spanCount ? verticalSpacing : 0,
                    horizontalSpacing, verticalSpacing);
        }
    }
}
