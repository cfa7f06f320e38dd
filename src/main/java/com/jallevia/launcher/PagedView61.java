package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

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
        // The pulse is over, or cut short: the located item stands at its own size again.
        for (Animator pulse : ((AnimatorSet) animation).getChildAnimations()) {
            View item = (View) ((ObjectAnimator) pulse).getTarget();
            item.setScaleX(1f);
            item.setScaleY(1f);
            item.setAlpha(1f);
        }
    }
}
