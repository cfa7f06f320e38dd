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

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
