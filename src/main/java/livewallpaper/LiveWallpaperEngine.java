package livewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable drawTask = this::drawFrame;
    public boolean visible;

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        this.context = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        this.scene = new LiveEffectScene(this.context);
        IntentFilter filter = new IntentFilter("action_changed_live_wallpaper_items");
        filter.addAction("action_parallax_sensitivity_change");
        this.receiver = new AppBroadcastReceiver(this, 9);
        ContextCompat.registerReceiver(this.context, this.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The first load takes the same path as a change of the saved items.
        this.receiver.onReceive(this.context, new Intent("action_changed_live_wallpaper_items"));
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        scene.onSizeChanged(width, height);
        drawFrame();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            // The effects take their size again, which restarts what pause() stopped (the tilt sensor).
            scene.onSizeChanged(scene.width, scene.height);
            drawFrame();
        } else {
            handler.removeCallbacks(drawTask);
            scene.pause();
        }
    }

    /** Draws the scene and, while visible, the next frame 16 ms later. */
    public void drawFrame() {
        handler.removeCallbacks(drawTask);
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            scene.draw(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
        if (visible) {
            handler.postDelayed(drawTask, 16);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(drawTask);
        this.context.unregisterReceiver(this.receiver);
        scene.layers = null;
        scene.apply();
        super.onDestroy();
    }
}
