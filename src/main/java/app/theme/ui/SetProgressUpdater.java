/*
 * Runs on the UI thread to show download progress on the wallpaper set screen, reaching the
 * activity's bar through the callback that made it.
 */
package app.theme.ui;

import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class SetProgressUpdater implements Runnable {
    public final WallpaperSetProgressCallback callback;
    public final int progress;

    public SetProgressUpdater(WallpaperSetProgressCallback wallpaperSetProgressCallback, int progress) {
        this.callback = wallpaperSetProgressCallback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        WallpaperSetActivity wallpaperSetActivity = this.callback.activity;
        wallpaperSetActivity.progressBar.setProgress(this.progress);
        // Only exactly 100 hides the bar; a value such as 99 or 101 leaves it showing.
        if (this.progress == 100) {
            wallpaperSetActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
