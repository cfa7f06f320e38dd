/*
 * Receives download progress for the wallpaper set screen and posts a SetProgressUpdater for each
 * value to the UI thread, where views must be changed.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperSetActivity;

import downloads.ProgressListener;

public final class WallpaperSetProgressCallback implements ProgressListener {
    public final WallpaperSetActivity activity;

    public WallpaperSetProgressCallback(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final void onProgress(int progress) {
        this.activity.runOnUiThread(new SetProgressUpdater(this, progress));
    }
}
