/*
 * Applies a choice from the sort dialog: it saves the picked type in preferences, refreshes the
 * latest-themes view if one exists, then closes the dialog.
 */
package app.theme.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

import prefs.PrefsHelper;

public final class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeTabActivity activity;
    public final int[] sortTypes;
    public final Dialog dialog;

    public SortItemClickListener(ThemeTabActivity themeTabActivity, int[] iArr, AlertDialog dialog) {
        this.activity = themeTabActivity;
        this.sortTypes = iArr;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions index sortTypes, so the array must be in the same order as the rows the
        // dialog shows.
        int sortType = this.sortTypes[position];
        PrefsHelper prefs = PrefsHelper.getInstance(this.activity);
        prefs.putInt(sortType, "store_pref_file", "theme_latest_sort");
        // Committed before the refresh below, so the new sort is stored first.
        prefs.commit();
        ThemeLatestView themeLatestView = this.activity.latestView;
        if (themeLatestView != null) {
            themeLatestView.refresh();
        }
        this.dialog.dismiss();
    }
}
