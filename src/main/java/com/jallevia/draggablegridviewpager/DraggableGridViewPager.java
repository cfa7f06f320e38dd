package com.jallevia.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.task.DispatchRunnable;

/**
 * Paged grid whose items can be dragged after a long press (DispatchRunnable type 1): pages of
 * {@link #colCount} x {@link #rowCount} cells side by side; dropping an item on another cell
 * moves it there and tells the {@link OnRearrangeListener}.
 */
public class DraggableGridViewPager extends ViewGroup {
    public boolean longPressPending;
    public int dragPosition = -1;
    public int downPosition = -1;
    public int targetPosition = -1;
    public int colCount = 4;
    public int rowCount = 5;
    private float mDownX;
    private float mDownY;
    private OnRearrangeListener mOnRearrangeListener;
    /** The long press of the finger that is down; an earlier touch's goes when a new one starts. */
    private final Runnable mLongPress = new DispatchRunnable(this, 1);

    /** Told when an item was dragged from one position to another. */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mOnRearrangeListener = listener;
    }

    /** Lifts the item at {@link #dragPosition} above the others; it follows the finger until dropped. */
    public void startDrag() {
        View child = getChildAt(dragPosition);
        if (child != null) {
            child.setScaleX(1.2f);
            child.setScaleY(1.2f);
            child.setElevation(8f);
        }
    }

    /** The position of the cell under (x, y) of the page shown, or -1 past the items. */
    private int positionAt(float x, float y) {
        int width = getWidth() / colCount;
        int height = getHeight() / rowCount;
        if (width == 0 || height == 0) {
            return -1;
        }
        int page = getScrollX() / Math.max(1, getWidth());
        int col = Math.min(colCount - 1, (int) x / width);
        int row = Math.min(rowCount - 1, (int) y / height);
        int position = page * colCount * rowCount + row * colCount + col;
        return position < getChildCount() ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                downPosition = positionAt(mDownX, mDownY);
                removeCallbacks(mLongPress);
                if (downPosition != -1) {
                    longPressPending = true;
                    postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != -1) {
                    View child = getChildAt(dragPosition);
                    child.setTranslationX(ev.getX() - mDownX);
                    child.setTranslationY(ev.getY() - mDownY);
                    targetPosition = positionAt(ev.getX(), ev.getY());
                } else if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    longPressPending = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressPending = false;
                if (dragPosition != -1) {
                    View child = getChildAt(dragPosition);
                    child.setTranslationX(0f);
                    child.setTranslationY(0f);
                    child.setScaleX(1f);
                    child.setScaleY(1f);
                    child.setElevation(0f);
                    if (targetPosition != -1 && targetPosition != dragPosition) {
                        removeViewAt(dragPosition);
                        addView(child, targetPosition);
                        if (mOnRearrangeListener != null) {
                            mOnRearrangeListener.onRearrange(dragPosition, targetPosition);
                        }
                    }
                    dragPosition = -1;
                    targetPosition = -1;
                } else if (Math.abs(ev.getX() - mDownX) > getWidth() / 4f) {
                    // A swipe turns to the next or previous page of items.
                    int pages = (getChildCount() + colCount * rowCount - 1) / (colCount * rowCount);
                    int page = getScrollX() / Math.max(1, getWidth()) + (ev.getX() < mDownX ? 1 : -1);
                    scrollTo(Math.max(0, Math.min(page, pages - 1)) * getWidth(), 0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / colCount, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rowCount, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /** Item i goes to page i / (cols x rows), row by row; the pages lie side by side. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / colCount;
        int cellHeight = (b - t) / rowCount;
        int perPage = colCount * rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            int page = i / perPage;
            int x = page * width + (i % perPage) % colCount * cellWidth;
            int y = (i % perPage) / colCount * cellHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}
