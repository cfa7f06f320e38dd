/*
 * Turns gestures on a TransformSetImageView into horizontal movement of its image: drags shift the
 * image matrix within bounds and update progress, while fast horizontal flings animate progress
 * toward one end. Each new fling animation cancels the view's running one and is stored on the
 * view, so one animator drives progress at a time.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.welrovan.theme.store.TransformSetImageView;

import anim.TransformAnimatorListener;

public final class TransformGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TransformSetImageView view;
    /**
     * A fling counts only with more than 40 px of horizontal travel and more than 2000 px/s of
     * horizontal speed.
     */
    public final int minFlingDistance = 40;
    public final int minFlingVelocity = 2000;

    public TransformGestureListener(TransformSetImageView transformSetImageView) {
        this.view = transformSetImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // Consumes double taps without doing anything.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        ObjectAnimator objectAnimator;
        float min;
        // Left fling: the finger ends left of where it started.
        if (startEvent.getX() - endEvent.getX() > ((float) this.minFlingDistance) && Math.abs(velocityX) > ((float) this.minFlingVelocity)) {
            // Fraction of the movement to animate grows with speed: 3000 px/s gives 0.75, and 4000
            // px/s or more gives 1.
            min = Math.min(1.0f, (Math.abs(velocityX) / ((float) this.minFlingVelocity)) / 2.0f);
            float progress = this.view.progress;
            objectAnimator = ObjectAnimator.ofFloat(this.view, TransformSetImageView.PROGRESS, new float[]{progress, android.support.v4.media.a_2.lerp(1.0f, progress, min, progress)});
            // Both directions use a 400 ms decelerating animation.
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            if (this.view.animator != null) {
                this.view.animator.cancel();
            }
            this.view.animator = objectAnimator;
            objectAnimator.addListener(new TransformAnimatorListener(this.view, 2));
            this.view.animator.start();
        } else if (endEvent.getX() - startEvent.getX() > ((float) this.minFlingDistance) && Math.abs(velocityX) > ((float) this.minFlingVelocity)) {
            min = Math.min(1.0f, (Math.abs(velocityX) / ((float) this.minFlingVelocity)) / 2.0f);
            float progress = this.view.progress;
            // A right fling moves progress toward 0: from 0.6 with fraction 0.75 the target is 0.6
            // - 0.45 = 0.15.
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
        // Flings that meet neither test do nothing; the result is the base listener's, which is
        // false unless overridden.
        return super.onFling(startEvent, endEvent, velocityX, velocityY);
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        float[] matrixValues = new float[9];
        // Indexes 2 and 5 of the matrix values hold the x and y translation.
        this.view.matrix.getValues(matrixValues);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + matrixValues[2]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + matrixValues[5]);
        // only translate horizontally while the image stays within its bounds
        if (matrixValues[2] + (-distanceX) <= 0.0f && matrixValues[2] + (-distanceX) >= this.view.minTranslateX) {
            // distanceX is positive when the finger moves left, hence the minus. The x translation
            // stays within [minTranslateX, 0], and vertical movement is ignored.
            this.view.matrix.postTranslate(-distanceX, 0.0f);
            // A fling goes on from where the drag leaves the picture.
            this.view.progress = this.view.minTranslateX < 0 ? (matrixValues[2] - distanceX) / this.view.minTranslateX : this.view.progress;
        }
        // The matrix is reapplied and the view redrawn even when the drag was rejected.
        this.view.setImageMatrix(this.view.matrix);
        this.view.invalidate();
        return true;
    }
}
