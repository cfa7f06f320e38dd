package com.liblauncher.launcherguide;

import android.content.Context;
import android.util.AttributeSet;
import android.animation.AnimatorSet;

/** Guide animation that shows how to set the default launcher. */
public class GuideSetDefaultView extends android.widget.FrameLayout {
    /** Replays left (TaskRunnable case 15). */
    public int repeatCount;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        super(context);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
