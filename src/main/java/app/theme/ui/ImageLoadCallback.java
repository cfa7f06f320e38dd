/*
 * Glide listener for a wallpaper preview page. On failure it only hides the loading view. On
 * success it starts a background task with the drawable, marks the preview as loaded, hides the
 * loading view and sets the download button to state 3. Both callbacks return false, so Glide
 * still hands the result or the error to the target itself.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final WallpaperDetailPagerActivity activity;
    public final DownloadProgressButton button;
    public final PreviewViewHolder holder;
    public final int position;

    public ImageLoadCallback(PreviewViewHolder viewHolder, DownloadProgressButton downloadProgressButton, WallpaperDetailPagerActivity wallpaperDetailPagerActivity, int position) {
        this.holder = viewHolder;
        this.button = downloadProgressButton;
        this.activity = wallpaperDetailPagerActivity;
        this.position = position;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The picture can't be had (an error, or cut short): the loading view goes all the same.
        if (this.holder.previewView != null) {
            this.holder.previewView.getBinding().loadingView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The drawable, the activity and the page position go to PreviewDrawableTask on the IO
        // dispatcher in GlobalScope, so the work stays off the main thread and isn't tied to this
        // page's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreviewDrawableTask(resource, this.activity, this.position, null));
        WallpaperPreviewItemView wallpaperPreviewItemView = this.holder.previewView;
        // The holder may have no preview view, so each use of it is guarded against null.
        if (wallpaperPreviewItemView != null) {
            wallpaperPreviewItemView.loaded = true;
        }
        if (wallpaperPreviewItemView != null) {
            View view = wallpaperPreviewItemView.getBinding().loadingView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        this.button.setState(3);
        return false;
    }
}
