/*
 * Long-click listener that shows a rounded Material dialog explaining how to close the search bar,
 * with its message view built in code. The positive button and the cancel button each get a
 * launcher dialog listener with code 1, and the shown dialog is stored in the launcher's
 * mShownDialog. It returns false, so the long click is reported as not consumed.
 */
package com.jallevia.launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;

public final class SearchBarCloseNoticeListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public SearchBarCloseNoticeListener(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(final View view) {
        Launcher launcher = this.launcher;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher, R.style.LibTheme_MD_Dialog_Round);
        builder.setTitle(R.string.search_bar_close_notice_title);
        TextView textView = new TextView(launcher);
        textView.setText(launcher.getResources().getString(R.string.search_bar_close_notice_message));
        textView.setTextSize(15.0f);
        // Padding is in raw pixels, in left, top, right, bottom order, so it does not scale with
        // screen density.
        textView.setPadding(20, 10, 10, 20);
        if (!SettingData.getNightModeEnable(launcher)) {
            // Black is set only outside night mode; otherwise the TextView keeps its default color.
            textView.setTextColor(Color.BLACK);
        }
        builder.setView(textView);
        builder.setPositiveButton(R.string.search_bar_close_notice_remove, new LauncherDialogListener(launcher, 1));
        // show() builds and displays the dialog in one step, and the returned dialog is what the
        // launcher keeps.
        launcher.mShownDialog = builder.setNegativeButton(R.string.cancel, new LauncherDialogListener2(launcher, 1)).show();
        return false;
    }
}
