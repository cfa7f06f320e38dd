package app.theme.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import app.click2.ClickHandler;

/** The choice of where the cropped wallpaper goes (home, lock or both). */
public final class WallpaperTargetListener implements DialogInterface.OnClickListener {
    public final ClickHandler handler;
    public final int kind;

    public WallpaperTargetListener(ClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    /** Options 0 home, 1 lock, 2 both become SetWallpaperTask's targets 1, 2 and 3. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        WallpaperCropperActivity activity = (WallpaperCropperActivity) handler.target;
        new SetWallpaperTask(activity, activity, which + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        dialog.dismiss();
    }
}
