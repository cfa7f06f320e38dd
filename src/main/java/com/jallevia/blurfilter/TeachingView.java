package com.jallevia.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.jallevia.launcher.Launcher;

/** The guide shown over the launcher on first use. */
public class TeachingView extends FrameLayout {

    public Launcher launcher;
    public Runnable hideRunnable;
    public Runnable tipRunnable;
    public View guideContainer;
    public View guideIndicator;
    public View guideNextView;
    public TextView guideTextView;
    public boolean pendingShow;

    /** Ends the guide: its tips still to come are dropped and it leaves the launcher. */
    public void dismiss() {
        removeCallbacks(tipRunnable);
        removeCallbacks(hideRunnable);
        Launcher.isShowTeachingView = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Shows the guide's tip {@code step} (the string of that step) in its container. */
    public void showTip(int step) {
        setVisibility(VISIBLE);
        if (guideContainer != null) {
            guideContainer.setVisibility(VISIBLE);
        }
        if (guideTextView != null) {
            guideTextView.setText(step);
        }
    }

    public TeachingView(Context context) {
        super(context);
    }

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
