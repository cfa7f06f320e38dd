/*
 * Glide listener for a wallpaper preview item. Once the drawable is ready, it hands it to a
 * background job on the IO dispatcher and marks the item loaded with its progress view hidden. A
 * failed load leaves the item unloaded and the progress view showing.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DrawableLoadCallback implements RequestListener<Drawable> {
    public final WallpaperPreviewItemView view;

    public DrawableLoadCallback(WallpaperPreviewItemView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        WallpaperPreviewItemView view;
        // GlobalScope ties the job to no lifecycle, so it keeps running even if the view goes
        // away.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new WallpaperLoadJob(drawable, view = this.view, null));
        view.loaded = true;
        view.getBinding().progress.setVisibility(View.GONE);
        // Returning false lets Glide still put the drawable into its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }
}
