package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Reacts to the end of an animation on one view, with the step code choosing the reaction. Step 0
 * puts the view back to full scale when the animation is cancelled. Step 1 hides the view when the
 * animation ends, and step 2 removes its layer type at that point. Every other step and callback
 * falls through to the adapter's default.
 */
final class LauncherSetting$108 extends AnimatorListenerAdapter {
    public final int step;
    final View view;

    public LauncherSetting$108(int i, View view) {
        super();
        step = i;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (step) {
            case 0:
                {
                    super.onAnimationCancel(animator);
                    View view1 = view;
                    // A cancel leaves the view at whatever scale it had reached, so both axes are
                    // reset to 1.
                    view1.setScaleX(1.0F);
                    view1.setScaleY(1.0F);
                    return;
                }
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (step) {
            case 1:
                // Invisible, so the view keeps its layout space.
                view.setVisibility(View.INVISIBLE);
                return;
            case 2:
                // Drops any layer set for the animation.
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
