package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.util.WallpaperUtils;

/**
 * Sets a wallpaper file off the UI thread; kind picks what target is (3: MineThemeView).
 */
public class WallpaperTask extends AsyncTask<String, Void, Boolean> {
    public final int kind;
    public final Object target;

    public WallpaperTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Sets the picture file paths[0] as the wallpaper, cropped to the suggested size. */
    @Override
    protected Boolean doInBackground(String... paths) {
        Context context = ((MineThemeView) target).getContext();
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return false;
        }
        PointF suggest = WallpaperUtils.getWallpaperSuggest(context.getResources(), (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        WallpaperUtils.realSetWallpaper(context, WallpaperUtils.cropWallpaperBitmap(bitmap, suggest, null), suggest);
        return true;
    }

    /** The apply that waited for the wallpaper ends. */
    @Override
    protected void onPostExecute(Boolean set) {
        ((MineThemeView) target).finishApply();
    }
}
