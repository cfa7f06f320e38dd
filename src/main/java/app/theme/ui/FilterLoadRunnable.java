package app.theme.ui;

import com.welrovan.theme.store.NewThemeTabActivity;

/** Loads the tags of the theme filter popup off the UI thread. */
public final class FilterLoadRunnable implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean flag;

    public FilterLoadRunnable(NewThemeTabActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /** Loads the themes and their labels; with flag, filters them again by the selected tags. */
    @Override
    public void run() {
        activity.loadThemes();
        activity.updateLabels();
        if (flag) {
            activity.handler.sendEmptyMessage(6);
        }
    }
}
