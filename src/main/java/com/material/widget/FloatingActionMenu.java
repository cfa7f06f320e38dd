package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import app.click2.StorageHolder;
import app.task.AnimatorConfig;
import app.task.TaskRunnable;
import app.ui.action.MultiActionClickListener;

/**
 * Menu of floating action buttons. i: open, a: open animation, c: animation duration, d: delay
 * between the children, k: child count, j: the main button, b: handler for the delayed shows.
 * The main button is the last child; it turns while the others show one after another.
 */
public class FloatingActionMenu extends ViewGroup {
    public boolean i;
    public AnimatorConfig a;
    public long c = 300;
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        k = getChildCount();
        j = getChildAt(k - 1);
        for (int n = 0; n < k - 1; n++) {
            getChildAt(n).setVisibility(INVISIBLE);
        }
        StorageHolder turn = new StorageHolder();
        ((ValueAnimator) turn.target).addUpdateListener(animation -> j.setRotation((Float) animation.getAnimatedValue()));
        a = new AnimatorConfig();
        a.animatorHolder = new AnimatorConfig.Holder();
        a.animatorHolder.target = turn;
        a.startValue = 0f;
        a.endValue = 135f;
        a.interpolator = new OvershootInterpolator();
        j.setOnClickListener(new MultiActionClickListener(this, 3));
    }

    /** Closes the menu. */
    public void a() {
        i = false;
        ValueAnimator turn = (ValueAnimator) ((StorageHolder) a.animatorHolder.target).target;
        turn.cancel();
        turn.setFloatValues(a.endValue, a.startValue);
        turn.setDuration(c);
        turn.start();
        // The children hide from the first one on, d ms apart.
        int index = 0;
        for (int n = 0; n < k; n++) {
            View child = getChildAt(n);
            if (child != j) {
                b.postDelayed(new TaskRunnable(child, 3), (long) d * index++);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (int n = 0; n < getChildCount(); n++) {
            width = Math.max(width, getChildAt(n).getMeasuredWidth());
            height += getChildAt(n).getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The main button at the bottom, the other children stacked above it, right-aligned. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = b - t;
        for (int n = getChildCount() - 1; n >= 0; n--) {
            View child = getChildAt(n);
            int right = r - l;
            child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
            bottom -= child.getMeasuredHeight();
        }
    }
}
