package com.jallevia.launcher;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.model.x.launcher.R;

/**
 * Spreads the window insets over the settings screen. The toolbar container takes the top inset,
 * which is the larger of the status bar and cutout tops, plus the navigation bar's side insets.
 * The root view takes only those side insets. The list takes the navigation bar's bottom inset, so
 * its last rows can scroll above the bar, and its side padding depends on the launcher model. The
 * insets are returned unchanged rather than consumed.
 */
final class LauncherSetting$103 implements OnApplyWindowInsetsListener {
    final LauncherSetting launcher;
    final View toolbarContainer;
    final ListView listView;

    public LauncherSetting$103(LauncherSetting setting, View view, ListView view1) {
        launcher = setting;
        toolbarContainer = view;
        listView = view1;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat compat) {
        Insets statusInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets cutoutInsets = compat.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars());
        int left = navInsets.left;
        // For example, a status bar top of 63 and a cutout top of 80 give 80, so the toolbar
        // clears a notch that is taller than the status bar.
        int max = Math.max(statusInsets.top, cutoutInsets.top);
        int right = navInsets.right;
        View toolbar = toolbarContainer;
        // The bottom is 0 because the list handles the bottom inset.
        toolbar.setPadding(left, max, right, 0);
        Math.max(statusInsets.top, cutoutInsets.top);
        toolbar.getPaddingBottom();
        // The root gets no top or bottom padding, since the toolbar and the list already take
        // those insets.
        view.setPadding(navInsets.left, 0, navInsets.right, 0);
        LauncherSetting setting = launcher;
        boolean equals = setting.mModel.equals("launcher_model_ios");
        View list = listView;
        // Only the "launcher_model_ios" model gets side padding, read from dimension resources;
        // every other model gets 0 on both sides.
        if (!equals) {
            // The list keeps its current top padding and changes only its sides and bottom.
            list.setPadding(0, list.getPaddingTop(), 0, navInsets.bottom);
        } else {
            list.setPadding((int) setting.getResources().getDimension(R.dimen.app_widget_preview_padding_left),
                    list.getPaddingTop(),
                    (int) setting.getResources().getDimension(R.dimen.app_widget_preview_padding_right), navInsets.bottom);
        }
        return compat;
    }
}
