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
        // The grid shows the downloaded state of the themes as they are now.
        activity.updateLabels();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
