package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/** The image of an item under the finger while it is dragged. */
public class DragView extends View {
    /** The pick-up animation (scales the view up when the drag starts). */
    public ValueAnimator mAnim;
    private Runnable mPendingAction;

    public DragView(Context context) {
        super(context);
        mAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnim.setDuration(150);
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
