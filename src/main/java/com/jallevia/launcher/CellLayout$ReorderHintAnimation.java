/*
 * Keeps the child's translation and scale as they are when the hint is built as its start values,
 * with the end values passed in. animate drives a 0-to-1 value whose updates go to a Folder$16
 * listener, and cancel stops it.
 */
package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/** The hint that an item will move when a dragged item is dropped: it shifts and shrinks toward its new cell. */
class CellLayout$ReorderHintAnimation {
    final View child;
    final float initDeltaX;
    final float initDeltaY;
    final float finalDeltaX;
    final float finalDeltaY;
    final float initScale;
    final float finalScale;
    private ValueAnimator a;

    CellLayout$ReorderHintAnimation(View child, float finalDeltaX, float finalDeltaY, float finalScale) {
        this.child = child;
        this.initDeltaX = child.getTranslationX();
        this.initDeltaY = child.getTranslationY();
        this.initScale = child.getScaleX();
        this.finalDeltaX = finalDeltaX;
        this.finalDeltaY = finalDeltaY;
        this.finalScale = finalScale;
    }

    void animate() {
        a = ValueAnimator.ofFloat(0.0f, 1.0f);
        // With INFINITE repeats, REVERSE swings the value 0 to 1 and back, 350 ms each way, until
        // cancel runs; cancel before animate does nothing.
        a.setRepeatMode(ValueAnimator.REVERSE);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setDuration(350);
        a.addUpdateListener(new Folder$16(this, 2));
        a.start();
    }

    void cancel() {
        if (a != null) {
            a.cancel();
        }
    }
}
