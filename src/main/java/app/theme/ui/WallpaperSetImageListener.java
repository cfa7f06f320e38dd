/*
 * Unlike WallpaperSetLoadListener, this listener hides the activity's progress bar on failure as
 * well; both callbacks return false, so Glide still sets the image or runs its error handling on
 * the target.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperSetActivity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperSetImageListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperSetImageListener(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Without this, a failed load would leave the bar showing with nothing more to come.
        this.activity.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * The spinner hides once the picture shows, or once its load failed.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
