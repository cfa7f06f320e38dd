/*
 * Decodes an image file in the background and sets it as wallpaper, cropped to the suggested
 * wallpaper size, then tells the download activity when done. The activity is held weakly and
 * skipped if it is gone or finishing at either step.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.lang.ref.WeakReference;

public final class WallpaperSetTask extends AsyncTask<String, Void, Void> {
    public final WeakReference<ThemeDownloadActivity> activityRef;

    public WallpaperSetTask(ThemeDownloadActivity themeDownloadActivity) {
        this.activityRef = new WeakReference<>(themeDownloadActivity);
    }

    @Override
    public final Void doInBackground(String... strArr) {
        ThemeDownloadActivity themeDownloadActivity = this.activityRef.get();
        if (!(themeDownloadActivity == null || themeDownloadActivity.isFinishing())) {
            // Only the first argument, the file path, is used.
            String str = strArr[0];
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(str);
            } catch (OutOfMemoryError | Exception ignored) {
            }
            if (bitmap != null) {
                PointF wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(themeDownloadActivity.getResources(), (WindowManager) themeDownloadActivity.getSystemService(Context.WINDOW_SERVICE));
                WallpaperUtils.realSetWallpaper(themeDownloadActivity, WallpaperUtils.cropWallpaperBitmap(bitmap, wallpaperSuggest, null), wallpaperSuggest);
                // The suggested size is saved both for this file path and as the general suggested
                // dimension.
                WallpaperUtils.saveSpecialSuggestWallpaperDimension(themeDownloadActivity, str, wallpaperSuggest);
                WallpaperUtils.saveSuggestWallpaperDimension(themeDownloadActivity);
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        ThemeDownloadActivity themeDownloadActivity = this.activityRef.get();
        if (themeDownloadActivity != null && !themeDownloadActivity.isFinishing()) {
            // Runs even when the decode failed, so the activity hears about completion either way.
            themeDownloadActivity.onWallpaperApplied();
            super.onPostExecute(result);
        }
    }
}
