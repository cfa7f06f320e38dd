/*
 * The pages of an open folder, each a CellLayout of mGridCountX by mGridCountY cells. Ranks run
 * across all pages in reading order, so rank r sits on page r / (mGridCountX * mGridCountY), at
 * column r % mGridCountX and row (r % perPage) / mGridCountX. During a drag, realTimeReorder moves
 * one item to a new rank and shifts the items between one place. It then rebuilds every page's
 * occupied cells from where the items stand. scrollLeft and scrollRight turn one page at a time.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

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
        // Every page's items are gathered in reading order, so an item's index in this list is its
        // rank across the whole folder.
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            items.addAll(((CellLayout) getChildAt(i)).getAllChildInReadingOrder());
        }
        // Equal ranks, or any rank outside the list, leave every item in place.
        if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // Example: from 2 to 5 puts the item at rank 2 at rank 5, and the items at 3..5 move back
        // to 2..4.
        items.add(to, items.remove(from));
        int perPage = mGridCountX * mGridCountY;
        int delay = 0;
        // Only the ranks between from and to change place, and each animation starts 30 ms after
        // the one before.
        for (int rank = Math.min(from, to); rank <= Math.max(from, to); rank++) {
            View item = items.get(rank);
            // Example: with a 3×3 grid (perPage 9), rank 10 lands on page 1 at cellX 1, cellY 0.
            CellLayout page = (CellLayout) getChildAt(rank / perPage);
            int cellX = rank % mGridCountX;
            int cellY = (rank % perPage) / mGridCountX;
            // An item that stays on its page slides to its new cell; one that crosses to another
            // page is taken from its old parent and added there without animation.
            if (item.getParent() == page.mShortcutsAndWidgets) {
                page.animateChildToPosition(item, cellX, cellY, 230, delay, false, false);
                delay += 30;
            } else {
                ((ViewGroup) item.getParent()).removeView(item);
                page.addViewToCellLayout(item, cellX, cellY, 1, 1);
            }
        }
        // The cells taken are those of the items where they now stand.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            // All cells are cleared first, so a cell left by a moved item ends up free.
            for (boolean[] column : page.mOccupied) {
                Arrays.fill(column, false);
            }
            for (int j = 0; j < page.mShortcutsAndWidgets.getChildCount(); j++) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) page.mShortcutsAndWidgets.getChildAt(j).getLayoutParams();
                page.mOccupied[lp.cellX][lp.cellY] = true;
            }
        }
    }

    /**
     * On the first page this does nothing.
     */
    public void scrollLeft() {
        if (mCurrentPage > 0) {
            moveToScreen(mCurrentPage - 1);
        }
    }

    /**
     * On the last page this does nothing.
     */
    public void scrollRight() {
        if (mCurrentPage < getChildCount() - 1) {
            moveToScreen(mCurrentPage + 1);
        }
    }
}
