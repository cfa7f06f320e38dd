/*
 * Glide listener for the wallpaper set screen that hides the activity's progress bar once the
 * image is ready; returning false lets Glide's own target handling still run.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperSetActivity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperSetLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperSetLoadListener(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returns false without touching any view, so Glide's default failure handling on the
        // target goes ahead.
        return false;
    }

    /**
     * The spinner hides only on success; a failed load leaves it showing.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
