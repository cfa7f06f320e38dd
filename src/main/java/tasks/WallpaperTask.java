package tasks;

import android.os.AsyncTask;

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
        return WallpaperUtils.setWallpaperFile(((MineThemeView) target).getContext(), paths[0]);
    }

    /** The apply that waited for the wallpaper ends. */
    @Override
    protected void onPostExecute(Boolean set) {
        ((MineThemeView) target).finishApply();
    }
}
