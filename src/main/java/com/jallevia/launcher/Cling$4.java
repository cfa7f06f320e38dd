/*
 * When the animation ends, casts the target to FolderPreviewStyleProvider and calls
 * finishSlideAway, whatever the branch; a target of any other type throws ClassCastException.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Animation listeners; branch 3 ends the grid folder preview slide-away. */
final class Cling$4 extends AnimatorListenerAdapter {
    final Object target;
    final int branch;

    Cling$4(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((FolderPreviewStyleProvider) target).finishSlideAway();
    }
}
