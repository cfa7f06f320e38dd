package com.jallevia.launcher;

import android.app.Activity;

/** The gesture setting of the dock: holds the screen it belongs to. */
public class DockGesturesInfo {
    private final Activity mActivity;

    public DockGesturesInfo(Activity activity) {
        mActivity = activity;
    }

    public static Activity getActivity(DockGesturesInfo info) {
        return info.mActivity;
    }
}
