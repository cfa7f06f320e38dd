package app.theme.ui;

import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

/** Sets the cropped wallpaper; {@code which} 1 is the home screen. */
public final class SetWallpaperTask extends AsyncTask<Void, Void, Object> {
    public final WallpaperCropperActivity activity;
    public final WallpaperCropperActivity context;
    public final int which;

    public SetWallpaperTask(WallpaperCropperActivity activity, WallpaperCropperActivity context, int which) {
        this.activity = activity;
        this.context = context;
        this.which = which;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        throw new UnsupportedOperationException("pending");
    }
}
