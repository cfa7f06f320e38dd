package app.theme.ui;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.welrovan.theme.store.TransformSetImageView;

import anim.TransformAnimatorListener;

/**
 * Horizontal flings animate the view's progress, and horizontal drags pan the image matrix. Double
 * taps are consumed with no action.
 */
public final class TransformGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TransformSetImageView view;
    public final int minFlingDistance = 40;
    public final int minFlingVelocity = 2000;

    public TransformGestureListener(TransformSetImageView transformSetImageView) {
        this.view = transformSetImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        ObjectAnimator objectAnimator;
        float min;
        // Left fling: the start x must exceed the end x by more than 40 px, and the horizontal
        // speed must exceed 2000 px/s.
        if (motionEvent.getX() - motionEvent2.getX() > ((float) this.minFlingDistance) && Math.abs(f) > ((float) this.minFlingVelocity)) {
            // Fraction of the remaining travel, capped at 1. A speed of 3000 gives 0.75, and 4000
            // or more gives 1.
            min = Math.min(1.0f, (Math.abs(f) / ((float) this.minFlingVelocity)) / 2.0f);
            float progress = this.view.progress;
            objectAnimator = ObjectAnimator.ofFloat(this.view, TransformSetImageView.PROGRESS, new float[]{progress, android.support.v4.media.a_2.lerp(1.0f, progress, min, progress)});
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            // A running animation is cancelled first, so two animators never drive progress at
            // once.
            if (this.view.animator != null) {
                this.view.animator.cancel();
            }
            this.view.animator = objectAnimator;
            objectAnimator.addListener(new TransformAnimatorListener(this.view, 2));
            this.view.animator.start();
        } else if (motionEvent2.getX() - motionEvent.getX() > ((float) this.minFlingDistance) && Math.abs(f) > ((float) this.minFlingVelocity)) {
            min = Math.min(1.0f, (Math.abs(f) / ((float) this.minFlingVelocity)) / 2.0f);
            float progress = this.view.progress;
            // Right fling moves progress toward 0. For example, progress 0.8 with a fraction of
            // 0.75 ends at 0.2.
            objectAnimator = ObjectAnimator.ofFloat(this.view, TransformSetImageView.PROGRESS, new float[]{progress, progress - (progress * min)});
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            if (this.view.animator != null) {
                this.view.animator.cancel();
            }
            this.view.animator = objectAnimator;
            objectAnimator.addListener(new TransformAnimatorListener(this.view, 2));
            this.view.animator.start();
        }
        // Returns the default result even when a fling was handled.
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        float[] fArr = new float[9];
        // Index 2 holds the x translation and index 5 the y translation (MTRANS_X, MTRANS_Y).
        this.view.matrix.getValues(fArr);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + fArr[2]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + fArr[5]);
        // only translate horizontally while the image stays within its bounds
        if (fArr[2] + (-f) <= 0.0f && fArr[2] + (-f) >= this.view.minTranslateX) {
            // distanceX is positive when the finger moves left, hence -f. The x translation stays
            // within [minTranslateX, 0], and vertical movement is ignored.
            this.view.matrix.postTranslate(-f, 0.0f);
            // A fling goes on from where the drag leaves the picture.
            this.view.progress = this.view.minTranslateX < 0 ? (fArr[2] - f) / this.view.minTranslateX : this.view.progress;
        }
        // The matrix is reapplied and redrawn even when the move was rejected.
        this.view.setImageMatrix(this.view.matrix);
        this.view.invalidate();
        return true;
    }
}
