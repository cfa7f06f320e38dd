package tasks;

import android.os.AsyncTask;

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

    @Override
    protected Boolean doInBackground(String... paths) {
        throw new UnsupportedOperationException("pending");
    }
}
