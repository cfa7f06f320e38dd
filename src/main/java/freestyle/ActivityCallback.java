package freestyle;

import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;

/**
 * Delivers a loaded style list to the style selection screen.
 */
public final class ActivityCallback implements LoadCallback {
    public final FreeStyleSelectStyleActivity activity;

    public ActivityCallback(FreeStyleSelectStyleActivity activity) {
        this.activity = activity;
    }
}
