package com.jallevia.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The child of a CellLayout that holds its icons and widgets, each at its cell. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    public void setCellDimensions(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    /** The child that covers cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (lp.cellX <= x && x < lp.cellX + lp.cellHSpan && lp.cellY <= y && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        ((CellLayout) getParent()).onItemViewRemoved(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * mCellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * mCellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            int left = lp.cellX * mCellWidth;
            int top = lp.cellY * mCellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
