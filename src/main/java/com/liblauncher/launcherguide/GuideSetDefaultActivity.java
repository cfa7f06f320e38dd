package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

/**
 * The guide that shows how to make this launcher the default home app.
 */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator introAnimator;
    public Animator outroAnimator;
    public GuideSetDefaultView guideView;
}
