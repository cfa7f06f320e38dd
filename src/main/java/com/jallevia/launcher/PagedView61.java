package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Animation listeners; branch 5 ends the pulse of a desktop item (target Launcher123). */
final class PagedView61 extends AnimatorListenerAdapter {
    final Object target;
    final int branch;

    PagedView61(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        throw new UnsupportedOperationException("pending");
    }
}
