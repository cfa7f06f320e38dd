package app.theme.ui;

import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import imageload.ResourceCallback;
import imagetarget.RequestTarget;

public final class DrawableLoadCallback implements ResourceCallback {
    public final WallpaperPreviewItemView view;

    public DrawableLoadCallback(WallpaperPreviewItemView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Object resource, RequestTarget target) {
        Drawable drawable = (Drawable) resource;
        WallpaperPreviewItemView view;
        // The drawable is handed to a background job. The loaded flag and the hidden progress bar
        // are set at once, without waiting for the job to finish.
        coroutines.Builders.launch(coroutines.LaunchScope.INSTANCE, coroutines.Dispatchers.background,
                new WallpaperLoadJob(drawable, view = this.view, null), 2);
        view.loaded = true;
        // 8 is View.GONE.
        view.getBinding().progress.setVisibility(8);
    }

    @Override
    public void onLoadFailed(RequestTarget target) {

    }
}
