package com.jallevia.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Paged grid whose items can be dragged after a long press (DispatchRunnable type 1). */
public class DraggableGridViewPager extends ViewGroup {
    public boolean longPressPending;
    public int dragPosition = -1;
    public int downPosition = -1;
    public int targetPosition = -1;

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDrag() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new UnsupportedOperationException("pending");
    }
}
