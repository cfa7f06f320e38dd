package app.theme.ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

/** Told when the theme filter popup closes. */
public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public FilterDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        throw new UnsupportedOperationException("pending");
    }
}
