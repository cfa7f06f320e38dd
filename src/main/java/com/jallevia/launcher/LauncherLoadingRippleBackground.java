package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ripple waves behind the first-run loading screen. */
public class LauncherLoadingRippleBackground extends FrameLayout {
    public LauncherLoadingRippleBackground(Context context) {
        super(context);
    }

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        throw new UnsupportedOperationException("pending");
    }

    public void showWaveAnimation() {
        throw new UnsupportedOperationException("pending");
    }
}
