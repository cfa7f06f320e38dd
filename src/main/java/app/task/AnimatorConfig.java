package app.task;

import android.animation.TimeInterpolator;

/** Open animation of a floating action menu. */
public class AnimatorConfig {
    public Holder animatorHolder;
    public float startValue;
    public float endValue;
    public TimeInterpolator interpolator;

    /** Holds the StorageHolder whose target is the ValueAnimator. */
    public static class Holder {
        public Object target;
    }
}
