/*
 * Applies a choice from the live wallpaper sort dialog. The tapped row picks a mode from the modes
 * array; the mode is committed to preferences, then applied to the activity's wallpaper list, and
 * then the dialog closes.
 */
package app.theme.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.LiveWallpaperActivity;

import prefs.PrefsHelper;

public final class LiveWallpaperSortListener implements AdapterView.OnItemClickListener {
    public final LiveWallpaperActivity activity;
    public final AlertDialog dialog;
    public final int[] modes;

    public LiveWallpaperSortListener(LiveWallpaperActivity liveWallpaperActivity, int[] modes, AlertDialog alertDialog) {
        this.activity = liveWallpaperActivity;
        this.modes = modes;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position must lie within modes, because the array maps list rows to sort modes.
        int mode = this.modes[position];
        LiveWallpaperActivity liveWallpaperActivity = this.activity;
        PrefsHelper prefs = PrefsHelper.get(liveWallpaperActivity);
        prefs.putInt(mode, "store_pref_file", "live_wallpaper_sort");
        prefs.commit();
        LiveWallpaperActivity.sortWallpapers(liveWallpaperActivity, liveWallpaperActivity.wallpaperList, mode);
        this.dialog.dismiss();
    }
}
