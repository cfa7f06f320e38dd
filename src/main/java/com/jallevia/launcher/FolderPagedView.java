package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The pages of an open folder, each a CellLayout of mGridCountX by mGridCountY items. */
public class FolderPagedView extends PagedView {
    public int mGridCountX;
    public int mGridCountY;

    public FolderPagedView(Context context) {
        super(context);
    }

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page shown. */
    public CellLayout getCurrentCellLayout() {
        return (CellLayout) getChildAt(mCurrentPage);
    }

    /** Moves the items between rank {@code from} and {@code to} one place, animated, while a drag goes on. */
    public void realTimeReorder(int from, int to) {
        throw new UnsupportedOperationException("pending");
    }

    public void scrollLeft() {
        if (mCurrentPage > 0) {
            moveToScreen(mCurrentPage - 1);
        }
    }

    public void scrollRight() {
        if (mCurrentPage < getChildCount() - 1) {
            moveToScreen(mCurrentPage + 1);
        }
    }
}
