package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A row of full-size pages, one shown at a time (desktop, folder and drawer pages). */
public class PagedView extends ViewGroup {
    /** The index of the page shown. */
    public int mCurrentPage;

    public PagedView(Context context) {
        super(context);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    /** Lays the pages side by side, each as wide as this view. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.layout(i * width, 0, (i + 1) * width, height);
        }
        scrollTo(mCurrentPage * width, 0);
    }

    public int getPageCount() {
        return getChildCount();
    }

    /** Shows a page at once, without animation. */
    public void moveToScreen(int page) {
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
        invalidate();
    }

    public void snapToPageImmediately(int page) {
        moveToScreen(page);
    }
}
