package com.jallevia.launcher;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;

/** A paged view that scrolls between pages with an overshoot. */
public class SmoothPagedView extends PagedView {
    public SmoothPagedView(Context context) {
        super(context);
    }

    public SmoothPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs past the end a little and comes back. */
    public static class OvershootInterpolator implements TimeInterpolator {
        private static final float DEFAULT_TENSION = 1.3f;
        private final float mTension;

        public OvershootInterpolator() {
            mTension = DEFAULT_TENSION;
        }

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * ((mTension + 1) * t + mTension) + 1.0f;
        }
    }
}
