package app.theme.ui;

import com.welrovan.theme.store.WallpaperSetActivity;

import imagerequest.LoadListener;
import imagetarget.LoadTarget;

public final class WallpaperSetImageListener implements LoadListener {
    public final WallpaperSetActivity activity;

    public WallpaperSetImageListener(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final void onLoadFailed(LoadTarget target) {
    }

    /**
     * 8 is View.GONE. The spinner hides only on success; a failed load leaves it showing.
     */
    @Override
    public final void onResourceReady(Object obj, LoadTarget target) {
        this.activity.progressBar.setVisibility(8);
    }
}
