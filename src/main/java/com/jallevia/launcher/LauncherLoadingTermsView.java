/*
 * First-run terms view whose static helpers hand back its context, two of them cast to Activity.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.app.Activity;
import android.widget.FrameLayout;

/** The first-run screen with the terms and the start button. */
public class LauncherLoadingTermsView extends FrameLayout {
    public LauncherLoadingTermsView(Context context) {
        super(context);
    }

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The activity that shows the terms. */
    public static Activity getHostActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }

    /**
     * Same cast as getHostActivity; both throw ClassCastException when the view was inflated with
     * a context that is not an Activity.
     */
    public static Activity getActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }

    public static Context getHostContext(LauncherLoadingTermsView view) {
        return view.getContext();
    }
}
