/*
 * Places its children on a grid of equal cells whose size comes from setCellDimensions. Each
 * child's CellLayout.LayoutParams cell and span give its exact size in onMeasure and its position
 * in onLayout. Touch events are watched but never taken: a press held on a widget for the
 * long-press timeout triggers that widget's long click. Removals are reported to the parent
 * CellLayout.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** The child of a CellLayout that holds its icons and widgets, each at its cell. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    /**
     * Both sizes start at 0, so until this is called every child measures 0 by 0 and presses are
     * not hit-tested.
     */
    public void setCellDimensions(int cellWidth, int cellHeight) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
    }

    /** The child that covers cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        // Spans end exclusively: cellX 1 with span 2 covers columns 1 and 2. Where children
        // overlap, the first in child order wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (lp.cellX <= x && x < lp.cellX + lp.cellHSpan && lp.cellY <= y && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The widget under a finger held down: picked up after the long-press timeout, also where its content takes taps. */
    private View mPressedWidget;
    private float mDownX;
    private float mDownY;
    private final Runnable mLongPress = () -> {
        // The widget may have left this container during the timeout.
        if (mPressedWidget != null && mPressedWidget.getParent() == this) {
            mPressedWidget.performLongClick();
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mCellWidth > 0 && mCellHeight > 0) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            // Pixels map to cells by integer division: x 250 with a cell width of 100 falls in
            // column 2.
            View child = getChildAt((int) mDownX / mCellWidth, (int) mDownY / mCellHeight);
            mPressedWidget = child != null && child.getTag() instanceof LauncherAppWidgetInfo ? child : null;
            postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
        } else if (ev.getActionMasked() != MotionEvent.ACTION_MOVE
                || Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Anything but a move cancels the pending long press. So does a move farther than the
            // touch slop from the press: 15 and 20 px away give 25 px.
            removeCallbacks(mLongPress);
        }
        // Never intercepting leaves every event to the children, so a widget's content still gets
        // its taps.
        return false;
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
            // A 2 by 1 span with 100 by 120 px cells measures exactly 200 by 120.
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
