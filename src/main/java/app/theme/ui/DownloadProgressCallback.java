/*
 * Relays download events for a wallpaper preview onto the UI thread: each progress value goes to
 * an update task built with the button, the value and the preview item view, while a failure
 * resets the button.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import downloads.ProgressListener;

public final class DownloadProgressCallback implements ProgressListener {
    public final WallpaperDetailPagerActivity activity;
    public final DownloadProgressButton button;
    public final WallpaperPreviewItemView itemView;

    public DownloadProgressCallback(WallpaperDetailPagerActivity wallpaperDetailPagerActivity, DownloadProgressButton downloadProgressButton, WallpaperPreviewItemView wallpaperPreviewItemView) {
        this.activity = wallpaperDetailPagerActivity;
        this.button = downloadProgressButton;
        this.itemView = wallpaperPreviewItemView;
    }

    @Override
    public final void onProgress(int progress) {
        // Views may only be touched on the main thread, so the change is posted with runOnUiThread
        // rather than made here.
        this.activity.runOnUiThread(new androidx.profileinstaller.DownloadProgressUpdate(this.button, progress, this.itemView, 1));
    }

    /** A download that failed (cut short, or an error) leaves the button ready to download again. */
    @Override
    public final void onFailure() {
        this.activity.runOnUiThread(() -> this.button.setState(DownloadProgressButton.STATE_NORMAL));
    }
}
