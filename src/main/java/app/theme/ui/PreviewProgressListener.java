/*
 * Forwards download progress for a wallpaper preview to the UI thread, where a
 * PreviewProgressUpdater sets that item's progress bar; a new runnable is made for each update, so
 * each one carries its own value.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import downloads.ProgressListener;

public final class PreviewProgressListener implements ProgressListener {
    public final WallpaperDetailPagerActivity activity;
    public final WallpaperPreviewItemView itemView;

    public PreviewProgressListener(WallpaperDetailPagerActivity wallpaperDetailPagerActivity, WallpaperPreviewItemView wallpaperPreviewItemView) {
        this.activity = wallpaperDetailPagerActivity;
        this.itemView = wallpaperPreviewItemView;
    }

    @Override
    public final void onProgress(int progress) {
        this.activity.runOnUiThread(new PreviewProgressUpdater(this.itemView, progress));
    }
}
