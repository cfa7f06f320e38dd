/*
 * Places the launcher icon at the centre and builds an animation for it: the icon rises 120 pixels
 * in 500 ms, then shrinks to 0.8 and grows back in 400 ms, as a tap. The set is not started here.
 * A GuideAnimationTask built with this view listens to it.
 */
package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.model.x.launcher.R;

import app.guide.GuideAnimationTask;

/** Guide animation that shows how to set the default launcher: the launcher's icon rises and is tapped. */
public class GuideSetDefaultView extends android.widget.FrameLayout {
    /** Replays left (TaskRunnable case 15). */
    public int repeatCount = 3;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        // Chains to the two-argument constructor, so a view made in code gets the same icon and
        // animation as an inflated one.
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.ic_launcher_home);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 120F, 0F).setDuration(500L),
                ObjectAnimator.ofPropertyValuesHolder(icon, PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 0.8F, 1F),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 0.8F, 1F)).setDuration(400L));
        animatorSet.addListener(new GuideAnimationTask(this));
    }
}
