package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import imagerequest.LoadListener;
import imagetarget.LoadTarget;
import tasks.GlobalTaskScope;
import tasks.TaskDispatchers;
import tasks.TaskLauncher;
import wallpaperholder.ViewHolder;

public final class ImageLoadCallback implements LoadListener {
    public final WallpaperDetailPagerActivity activity;
    public final DownloadProgressButton button;
    public final ViewHolder holder;
    public final int position;

    public ImageLoadCallback(ViewHolder viewHolder, DownloadProgressButton downloadProgressButton, WallpaperDetailPagerActivity wallpaperDetailPagerActivity, int position) {
        this.holder = viewHolder;
        this.button = downloadProgressButton;
        this.activity = wallpaperDetailPagerActivity;
        this.position = position;
    }

    @Override
    public final void onLoadFailed(LoadTarget target) {
    }

    @Override
    public final void onResourceReady(Object obj, LoadTarget target) {
        // The drawable is handed to a background task, while the view updates below stay on this
        // callback's thread.
        TaskLauncher.launch(GlobalTaskScope.INSTANCE, TaskDispatchers.BACKGROUND, new PreviewDrawableTask((Drawable) obj, this.activity, this.position, null), 2);
        WallpaperPreviewItemView wallpaperPreviewItemView = this.holder.previewView;
        if (wallpaperPreviewItemView != null) {
            wallpaperPreviewItemView.loaded = true;
        }
        // Only a present preview view is marked loaded and has its loading view hidden. The button
        // state is set either way.
        if (wallpaperPreviewItemView != null) {
            View view = wallpaperPreviewItemView.getBinding().loadingView;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        this.button.setState(3);
    }
}
