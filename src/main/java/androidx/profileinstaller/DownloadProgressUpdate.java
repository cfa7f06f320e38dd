package androidx.profileinstaller;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

public final class DownloadProgressUpdate implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object arg;

    public DownloadProgressUpdate(Object target, int value, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        Object target = this.target;
        int value = this.value;
        // Every kind is a progress update where target must be a DownloadProgressButton and arg a
        // WallpaperPreviewItemView.
        switch (kind) {
            // The same value drives both the button label and the preview's progress bar.
            default:
                ((DownloadProgressButton)target).updateProgress("", value);
                ((WallpaperPreviewItemView)arg).getBinding().progressBar.setProgress(value);
                // Once whole, the wallpaper is a downloaded one: its button sets it, not downloads it again,
                // and shows so, whether its picture was loaded before or after.
                if (value == 100) {
                    ((WallpaperPreviewItemView)arg).isDownloaded = true;
                    ((DownloadProgressButton)target).setState(DownloadProgressButton.STATE_DOWNLOADED);
                    ((DownloadProgressButton)target).setButtonLabel(((DownloadProgressButton)target).getContext().getString(com.model.x.launcher.R.string.store_set_wallpaper));
                }
                return;
        }
    }
}
