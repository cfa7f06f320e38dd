package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** A page of cells (desktop page, dock, folder page) whose items sit at cell positions. */
public class CellLayout extends ViewGroup {
    public int mCountX;
    public int mCountY;
    /** Which cells are taken, indexed [x][y]. */
    public boolean[][] mOccupied;
    public final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    private boolean mItemPlacementDirty;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
        setGridSize(4, 4);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        mOccupied = new boolean[x][y];
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mShortcutsAndWidgets.setCellDimensions(width / Math.max(1, mCountX), height / Math.max(1, mCountY));
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(0, 0, r - l, b - t);
        // A ring over the page sits at its first cell.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, getChildAt(i).getLayoutParams().width, getChildAt(i).getLayoutParams().height);
        }
    }

    /**
     * Finds the first free area of spanX by spanY cells in reading order; its top-left cell goes
     * into outXY when that is not null. Returns whether there is one.
     */
    public boolean findCellForSpan(int spanX, int spanY, int[] outXY) {
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    if (outXY != null) {
                        outXY[0] = x;
                        outXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    boolean isRegionVacant(int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (mOccupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The items of this page, row by row, left to right. */
    public List<View> getAllChildInReadingOrder() {
        ArrayList<View> children = new ArrayList<>();
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                View child = mShortcutsAndWidgets.getChildAt(x, y);
                if (child != null && !children.contains(child)) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    /**
     * Moves an item of this page to a cell, sliding it there over {@code duration} ms after
     * {@code delay} ms. Returns false when the view is not an item of this page.
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay,
            boolean permanent, boolean adjustOccupied) {
        if (child == null || mShortcutsAndWidgets.indexOfChild(child) == -1) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (adjustOccupied) {
            markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, false);
            markCells(cellX, cellY, lp.cellHSpan, lp.cellVSpan, true);
        }
        int cellWidth = getWidth() / Math.max(1, mCountX);
        int cellHeight = getHeight() / Math.max(1, mCountY);
        final float fromX = (lp.cellX - cellX) * cellWidth;
        final float fromY = (lp.cellY - cellY) * cellHeight;
        lp.cellX = cellX;
        lp.cellY = cellY;
        if (permanent && child.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) child.getTag();
            info.cellX = cellX;
            info.cellY = cellY;
        }
        mShortcutsAndWidgets.requestLayout();
        child.setTranslationX(fromX);
        child.setTranslationY(fromY);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(animation -> {
            float remaining = (Float) animation.getAnimatedValue();
            child.setTranslationX(fromX * remaining);
            child.setTranslationY(fromY * remaining);
        });
        animator.start();
        return true;
    }

    void markCells(int x, int y, int spanX, int spanY, boolean occupied) {
        for (int i = x; i < x + spanX && i < mCountX; i++) {
            for (int j = y; j < y + spanY && j < mCountY; j++) {
                if (i >= 0 && j >= 0) {
                    mOccupied[i][j] = occupied;
                }
            }
        }
    }

    /** Puts an item's view at its cell and marks the cells it covers as taken. */
    public void addViewToCellLayout(View child, int cellX, int cellY, int spanX, int spanY) {
        child.setLayoutParams(new LayoutParams(cellX, cellY, spanX, spanY));
        mShortcutsAndWidgets.addView(child);
        markCells(cellX, cellY, spanX, spanY, true);
    }

    /** Frees the cells of an item's view that left this page. */
    void onItemViewRemoved(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        markCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, false);
    }

    public void setItemPlacementDirty(boolean dirty) {
        mItemPlacementDirty = dirty;
    }

    /** Shows a ring over the first cell of this page that grows and fades out, then goes. */
    public void addRingViewToCellLayoutAndAnimation() {
        final ImageView ring = new ImageView(getContext());
        ring.setImageResource(R.drawable.portal_ring_inner_holo);
        addView(ring, new ViewGroup.LayoutParams(getWidth() / Math.max(1, mCountX), getHeight() / Math.max(1, mCountY)));
        ring.setScaleX(0.5f);
        ring.setScaleY(0.5f);
        ring.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600).withEndAction(() -> removeView(ring));
    }

    /** Puts the items that a drag moved for a while back into the cells that their items hold. */
    public void revertState() {
        if (!mItemPlacementDirty) {
            return;
        }
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                animateChildToPosition(child, info.cellX, info.cellY, 150, 0, false, true);
            }
        }
        mItemPlacementDirty = false;
    }

    /** Where an item sits: its cell and span. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
