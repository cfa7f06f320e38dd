package app.theme.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.widget.Toast;

import com.model.x.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.io.InputStream;

import com.welrovan.theme.store.WallpaperCropperActivity;

/**
 * Sets the picture that the crop screen was started with (its intent's data) as the wallpaper,
 * cropped to the suggested size; {@code which} 1 is the home screen, 2 the lock screen, 3 both.
 */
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
        int flags = which == 1 ? WallpaperManager.FLAG_SYSTEM
                : which == 2 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try (InputStream in = context.getContentResolver().openInputStream(activity.getIntent().getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            PointF suggest = WallpaperUtils.getWallpaperSuggest(context.getResources(), context.getWindowManager());
            WallpaperManager.getInstance(context).setBitmap(WallpaperUtils.cropWallpaperBitmap(bitmap, suggest, null), null, true, flags);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The crop screen closes once the wallpaper is set; a picture not set (unreadable, gone) is told, as the wallpaper picker's crop screen tells it. */
    @Override
    protected void onPostExecute(Object result) {
        if (!(Boolean) result) {
            Toast.makeText(activity, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
        }
        activity.finish();
    }
}
