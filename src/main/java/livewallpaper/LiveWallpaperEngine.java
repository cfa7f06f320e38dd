package livewallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import app.events.AppBroadcastReceiver;

import scene.LiveEffectScene;

/**
 * Engine of the live-effect wallpaper; it reloads its scene when the items or the parallax
 * sensitivity change (AppBroadcastReceiver kind 9).
 */
public class LiveWallpaperEngine extends WallpaperService.Engine {
    public final Context context;
    public LiveEffectScene scene;
    public AppBroadcastReceiver receiver;

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        this.context = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        IntentFilter filter = new IntentFilter("action_changed_live_wallpaper_items");
        filter.addAction("action_parallax_sensitivity_change");
        this.receiver = new AppBroadcastReceiver(this, 9);
        ContextCompat.registerReceiver(this.context, this.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        this.context.unregisterReceiver(this.receiver);
        super.onDestroy();
    }
}
