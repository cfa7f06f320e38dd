/*
 * ViewGroup that stacks its children right-aligned from the bottom up, with the last child, the
 * main button, at the bottom. onFinishInflate hides the other children, builds a 0° to 135°
 * overshoot rotation for the main button and passes its clicks to MultiActionClickListener. close
 * runs that rotation back and posts one delayed task per other child through the shared handler.
 */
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
 * Menu of floating action buttons. The main button is the last child; it turns while the others
 * show one after another.
 */
public class FloatingActionMenu extends ViewGroup {
    public boolean open;
    public AnimatorConfig turnAnimation;
    public long duration = 300;
    public int childDelay = 50;
    public int childCount;
    public View mainButton;
    public final Handler handler = new Handler();

    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Counted once at inflate, so children added later are not reached by close.
        childCount = getChildCount();
        // The layout must declare at least one child; with none this is null and the listener call
        // below fails.
        mainButton = getChildAt(childCount - 1);
        // All but the main button start INVISIBLE, still measured, so the menu's size stays the
        // same while they show.
        for (int n = 0; n < childCount - 1; n++) {
            getChildAt(n).setVisibility(INVISIBLE);
        }
        // The holder's target is the ValueAnimator; each update sets the main button's rotation to
        // the animated float.
        StorageHolder turn = new StorageHolder();
        ((ValueAnimator) turn.target).addUpdateListener(animation -> mainButton.setRotation((Float) animation.getAnimatedValue()));
        turnAnimation = new AnimatorConfig();
        turnAnimation.animatorHolder = new AnimatorConfig.Holder();
        turnAnimation.animatorHolder.target = turn;
        turnAnimation.startValue = 0f;
        // The main button turns 135° when the animation runs forward.
        turnAnimation.endValue = 135f;
        turnAnimation.interpolator = new OvershootInterpolator();
        mainButton.setOnClickListener(new MultiActionClickListener(this, 3));
    }

    /** Closes the menu. */
    public void close() {
        open = false;
        ValueAnimator turn = (ValueAnimator) ((StorageHolder) turnAnimation.animatorHolder.target).target;
        // Cancelled first so a running turn stops; the reverse always starts from endValue, not
        // the current angle.
        turn.cancel();
        turn.setFloatValues(turnAnimation.endValue, turnAnimation.startValue);
        turn.setDuration(duration);
        turn.start();
        // The children hide from the first one on, childDelay ms apart.
        int index = 0;
        // index counts only the other children, so with three of them the delays are 0, 50 and 100
        // ms.
        for (int n = 0; n < childCount; n++) {
            View child = getChildAt(n);
            if (child != mainButton) {
                handler.postDelayed(new TaskRunnable(child, 3), (long) childDelay * index++);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren skips GONE children, so they add nothing below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (int n = 0; n < getChildCount(); n++) {
            width = Math.max(width, getChildAt(n).getMeasuredWidth());
            // Widest child sets the width and heights add up, e.g. 56 + 40 + 40 = 136.
            height += getChildAt(n).getMeasuredHeight();
        }
        // resolveSize keeps the result within the parent's measure spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The main button at the bottom, the other children stacked above it, right-aligned. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is relative to this group, so the first bottom edge is its height.
        int bottom = b - t;
        // From the last child upward: each child goes flush right and directly above the one
        // placed before it.
        for (int n = getChildCount() - 1; n >= 0; n--) {
            View child = getChildAt(n);
            int right = r - l;
            child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
            bottom -= child.getMeasuredHeight();
        }
    }
}
