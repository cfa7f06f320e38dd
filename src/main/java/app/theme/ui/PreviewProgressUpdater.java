/*
 * A runnable posted to the UI thread that sets one preview item's progress bar to the value
 * captured when the runnable was made.
 */
package app.theme.ui;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

public final class PreviewProgressUpdater implements Runnable {
    public final WallpaperPreviewItemView itemView;
    public final int progress;

    public PreviewProgressUpdater(WallpaperPreviewItemView wallpaperPreviewItemView, int progress) {
        this.itemView = wallpaperPreviewItemView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.itemView.getBinding().progressBar.setProgress(this.progress);
    }
}
