package themetask;

import com.welrovan.theme.store.MineThemeView;

/**
 * Applies the theme that MineThemeView chose when it cannot be applied at once.
 */
public final class ApplyThemeRunnable implements Runnable {
    public final MineThemeView view;

    public ApplyThemeRunnable(MineThemeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
