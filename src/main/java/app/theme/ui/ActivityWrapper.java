package app.theme.ui;

import android.app.Activity;

/** Holds the activity that hosts a theme-store page. */
public final class ActivityWrapper {
    public final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
