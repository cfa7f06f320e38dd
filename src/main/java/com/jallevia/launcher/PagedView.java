package com.jallevia.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row of full-size pages, one shown at a time (desktop, folder and drawer pages). A horizontal
 * swipe moves the pages with the finger and turns to the next or previous page once it went past
 * a quarter of the width.
 */
public class PagedView extends ViewGroup {
    /** The index of the page shown. */
    public int mCurrentPage;
    /** The markers of the pages, if this view shows them. */
    private PageIndicator mPageIndicator;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first finger lifts while another stays: the swipe goes on with that one, from where it is. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            mDownX += ev.getX(1) - ev.getX(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the touch from a page's item once the finger moves sideways. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mSwiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mSwiping = true;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger gone up or down swipes there (Workspace), however slowly: no long press.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    cancelLongPress();
                }
                if (!mSwiping && Math.abs(dx) > mTouchSlop) {
                    mSwiping = true;
                    cancelLongPress();
                }
                if (mSwiping) {
                    scrollTo((int) (mCurrentPage * getWidth() - dx), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping && dx < -getWidth() / 4f && mCurrentPage == getChildCount() - 1) {
                    moveToScreen(mCurrentPage);
                    onSwipePastLastPage();
                } else if (mSwiping) {
                    moveToScreen(dx < -getWidth() / 4f ? mCurrentPage + 1 : dx > getWidth() / 4f ? mCurrentPage - 1 : mCurrentPage);
                }
                mSwiping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moveToScreen(mCurrentPage);
                mSwiping = false;
                break;
            default:
                break;
        }
        return true;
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

    /** A swipe went on past the last page. */
    protected void onSwipePastLastPage() {
    }

    public int getPageCount() {
        return getChildCount();
    }

    /** Fades the page markers in (shown) or out (hidden at the end, Folder$11). */
    public void showPageIndicator(boolean shown) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(mPageIndicator, View.ALPHA, shown ? 1f : 0f).setDuration(200);
        fade.addListener(new Folder$11(mPageIndicator, shown, 1));
        fade.start();
    }

    public void setPageIndicator(PageIndicator indicator) {
        mPageIndicator = indicator;
        indicator.setPagedView(this);
        indicator.setMarkerCount(getChildCount());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mPageIndicator != null) {
            mPageIndicator.setMarkerCount(getChildCount());
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mPageIndicator != null) {
            mPageIndicator.setMarkerCount(getChildCount());
        }
    }

    /** Shows a page at once, without animation. */
    public void moveToScreen(int page) {
        int previous = mCurrentPage;
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        if (mPageIndicator != null) {
            mPageIndicator.setActiveMarker(mCurrentPage, previous);
        }
        scrollTo(mCurrentPage * getWidth(), 0);
        invalidate();
    }

    public void snapToPageImmediately(int page) {
        moveToScreen(page);
    }
}
