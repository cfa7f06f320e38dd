package androidx.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import calendar.CalendarWidget;

import graphics.BitmapUtils;

import com.videoclip.VideoClipActivity;

import livewallpaper.VideoWallpaperService;

/**
 * App runnables kept in one class in this package (not an androidx class);
 * {@code kind} selects the job.
 */
public final class h implements Runnable {
    public final Object target;
    public final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                // The calendar widget has no events today: its list shows the single placeholder.
                CalendarWidget widget = (CalendarWidget) target;
                if (widget.scheduleAdapter != null) {
                    widget.scheduleAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                // 20: the clip is written. It becomes the video wallpaper, and the system's
                // live-wallpaper screen opens on the video wallpaper service.
                VideoClipActivity activity = (VideoClipActivity) target;
                activity.clipBinding().loadingMask.setVisibility(View.GONE);
                // The clip it replaces is played no more (the service plays the saved path): it goes.
                String replaced = PreferenceManager.getDefaultSharedPreferences(activity).getString("video_wallpaper_path", null);
                if (replaced != null && !replaced.equals(activity.outputPath())) {
                    new java.io.File(replaced).delete();
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("video_wallpaper_path", activity.outputPath()).apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, VideoWallpaperService.class));
                BitmapUtils.startActivitySafely(activity, intent);
                activity.finish();
            }
        }
    }
}
