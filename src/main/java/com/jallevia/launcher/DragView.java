package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The image of an item under the finger while it is dragged. */
public class DragView extends View {
    /** The pick-up animation (scales the view up when the drag starts). */
    public ValueAnimator mAnim;
    private Runnable mPendingAction;
    private final Bitmap mBitmap;

    public DragView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        mAnim = ValueAnimator.ofFloat(1.0f, 1.1f);
        mAnim.setDuration(150);
        mAnim.addUpdateListener(animation -> {
            setScaleX((Float) animation.getAnimatedValue());
            setScaleY((Float) animation.getAnimatedValue());
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /** Sets the job to run when the drag view has landed. */
    public void setPendingAction(Runnable action) {
        mPendingAction = action;
    }

    /** Runs the pending job once, if there is one. */
    public static void runPendingAction(DragView view) {
        Runnable action = view.mPendingAction;
        view.mPendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
