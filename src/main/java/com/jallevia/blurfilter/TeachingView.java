package com.jallevia.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

    public void dismiss() {
        throw new UnsupportedOperationException("pending");
    }

    public void showTip(int step) {
        throw new UnsupportedOperationException("pending");
    }

    public TeachingView(Context context) {
        super(context);
    }

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
