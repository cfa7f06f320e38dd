/*
 * Static helpers that return animators: a new empty AnimatorSet, or an ObjectAnimator that drives
 * the given property holders on a target view.
 */
package com.jallevia.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** Builds the launcher's animators. */
public final class LauncherAnimUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private LauncherAnimUtils() {
    }

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ObjectAnimator ofPropertyValuesHolder(View target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }
}
