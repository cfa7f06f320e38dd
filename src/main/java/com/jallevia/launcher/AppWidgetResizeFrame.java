package com.jallevia.launcher;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.model.x.launcher.R;

/**
 * The frame around a desktop widget that was just dropped: dragging it wider or taller (down and
 * to the right) gives the widget more cells, narrower or shorter fewer, as far as the free cells
 * allow; then the frame snaps to the widget's new size. A tap elsewhere on the desktop closes it.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    private Launcher mLauncher;
    private View mWidgetView;
    private CellLayout mCellLayout;
    private float mDownX;
    private float mDownY;

    public AppWidgetResizeFrame(Context context) {
        super(context);
    }

    public AppWidgetResizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the frame over a widget of a desktop page. */
    void attach(Launcher launcher, View widgetView, CellLayout cellLayout) {
        mLauncher = launcher;
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        setBackgroundResource(R.drawable.widget_resize_frame);
        launcher.getDragLayer().addResizeFrame(this, new FrameParams());
        snapToWidget(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            // The first finger lifts while another stays: the drag goes on with that one, from where it is.
            mDownX += ev.getX(1) - ev.getX(0);
            mDownY += ev.getY(1) - ev.getY(0);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            resizeWidget(ev.getRawX() - mDownX, ev.getRawY() - mDownY);
            onResizeDone();
        }
        return true;
    }

    /** Gives the widget the span the drag asks for, if those cells are free, and saves it. */
    private void resizeWidget(float dx, float dy) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int spanX = Math.max(1, Math.min(mCellLayout.mCountX - lp.cellX,
                lp.cellHSpan + Math.round(dx * mCellLayout.mCountX / mCellLayout.getWidth())));
        int spanY = Math.max(1, Math.min(mCellLayout.mCountY - lp.cellY,
                lp.cellVSpan + Math.round(dy * mCellLayout.mCountY / mCellLayout.getHeight())));
        for (int x = lp.cellX; x < lp.cellX + spanX; x++) {
            for (int y = lp.cellY; y < lp.cellY + spanY; y++) {
                View child = mCellLayout.mShortcutsAndWidgets.getChildAt(x, y);
                if (child != null && child != mWidgetView) {
                    return;
                }
            }
        }
        ItemInfo info = (ItemInfo) mWidgetView.getTag();
        info.spanX = spanX;
        info.spanY = spanY;
        mCellLayout.mShortcutsAndWidgets.removeView(mWidgetView);
        mCellLayout.addViewToCellLayout(mWidgetView, lp.cellX, lp.cellY, spanX, spanY);
        LauncherModel.updateItemInDatabase(getContext(), info);
        if (mWidgetView instanceof AppWidgetHostView) {
            // An app's widget is told its new size, to lay its content out for it.
            updateWidgetSize((AppWidgetHostView) mWidgetView, mCellLayout, spanX, spanY);
        }
    }

    /** Tells an app's widget its size (dp) in these cells of a page. */
    static void updateWidgetSize(AppWidgetHostView view, CellLayout layout, int spanX, int spanY) {
        float dp = view.getResources().getDisplayMetrics().density;
        int width = (int) (spanX * layout.getWidth() / layout.mCountX / dp);
        int height = (int) (spanY * layout.getHeight() / layout.mCountY / dp);
        view.updateAppWidgetSize(null, width, height, width, height);
    }

    /** The resize has ended: the frame slides to the widget's new size. */
    protected void onResizeDone() {
        snapToWidget(true);
    }

    /** Snaps the frame to the widget's cells; {@code animate} slides it there. */
    public void snapToWidget(boolean animate) {
        CellLayout.LayoutParams cell = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int cellWidth = mCellLayout.getWidth() / mCellLayout.mCountX;
        int cellHeight = mCellLayout.getHeight() / mCellLayout.mCountY;
        int[] page = new int[2];
        int[] layer = new int[2];
        mCellLayout.getLocationInWindow(page);
        mLauncher.getDragLayer().getLocationInWindow(layer);
        FrameParams lp = (FrameParams) getLayoutParams();
        int x = page[0] - layer[0] + cell.cellX * cellWidth;
        int y = page[1] - layer[1] + cell.cellY * cellHeight;
        int width = cell.cellHSpan * cellWidth;
        int height = cell.cellVSpan * cellHeight;
        if (!animate) {
            lp.setX(x);
            lp.setY(y);
            lp.setWidth(width);
            lp.setHeight(height);
            requestLayout();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(lp,
                PropertyValuesHolder.ofInt("x", lp.leftMargin, x), PropertyValuesHolder.ofInt("y", lp.topMargin, y),
                PropertyValuesHolder.ofInt("width", lp.width, width), PropertyValuesHolder.ofInt("height", lp.height, height));
        animator.addUpdateListener(new Folder$16(this, 1));
        animator.setDuration(150);
        animator.start();
    }

    /** Where the frame stands in the drag layer, with setters that its snap animation drives. */
    public static final class FrameParams extends FrameLayout.LayoutParams {
        FrameParams() {
            super(0, 0);
        }

        public void setX(int x) {
            leftMargin = x;
        }

        public void setY(int y) {
            topMargin = y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
