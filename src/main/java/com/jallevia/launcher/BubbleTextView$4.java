/*
 * Listens for the end of an animation and then tells its target to finish the slide-away.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Animation listeners; branch 1 ends the instant grid folder preview slide-away. */
final class BubbleTextView$4 extends AnimatorListenerAdapter {
    final Object target;
    final int branch;

    BubbleTextView$4(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    /**
     * target is cast without a check, so it must be a FolderPreviewStyleProvider.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((FolderPreviewStyleProvider) target).finishSlideAway();
    }
}
