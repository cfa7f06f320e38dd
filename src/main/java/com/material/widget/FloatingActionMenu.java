package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.task.AnimatorConfig;

/**
 * Menu of floating action buttons. i: open, a: open animation, c: animation duration, d: delay
 * between the children, k: child count, j: the main button, b: handler for the delayed shows.
 */
public class FloatingActionMenu extends ViewGroup {
    public boolean i;
    public AnimatorConfig a;
    public long c;
    public int d = 50;
    public int k;
    public View j;
    public final Handler b = new Handler();

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the menu. */
    public void a() {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        throw new UnsupportedOperationException("pending");
    }
}
