/*
 * Draws a LiveEffectScene inside a layout. While attached, it keeps a receiver for the change
 * broadcast. On attach, reload fills the scene from the saved preferences. On detach, the layers
 * are cleared and applied. Redrawing continues frame by frame only while the scene has layers.
 */
package livewallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.events.EventReceiver;

import helpers.CollectionUtils;

import scene.LiveEffectScene;

import storage.StorageConstants;

/**
 * Preview of the live wallpaper; it reloads when the wallpaper's items change.
 */
public class LiveWallpaperPreview extends FrameLayout {
    public EventReceiver receiver;
    public final LiveEffectScene scene;

    public LiveWallpaperPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        scene = new LiveEffectScene(context);
        // A FrameLayout skips onDraw by default, and this call makes the scene draw.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is made afresh on each attach and unregistered on detach, so registration
        // and unregistration stay paired.
        this.receiver = new EventReceiver(this, 5);
        ContextCompat.registerReceiver(getContext(), this.receiver, new IntentFilter("action_changed_live_wallpaper_items"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The first load runs at attach, without waiting for a broadcast.
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.receiver);
        // Clearing the layers and applying the change mirrors what the wallpaper engine does when
        // it is destroyed.
        scene.layers = null;
        scene.apply();
        super.onDetachedFromWindow();
    }

    /** Loads the items of the current live wallpaper, as its engine does. */
    public void reload() {
        Context context = getContext();
        // Both parallax sensitivities default to 0.5 when nothing has been saved.
        scene.sensitivityX = CollectionUtils.getPrefs(context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        scene.sensitivityY = CollectionUtils.getPrefs(context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        scene.layers = StorageConstants.loadItems(context, CollectionUtils.getPrefs(context).getInt("pref_live_wallpaper_type", 0),
                CollectionUtils.getCurrentName(context));
        scene.apply();
        // Before layout the width and height can be 0. The onSizeChanged override passes the real
        // size once the view is laid out.
        scene.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        scene.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scene.draw(canvas);
        // With no layers, the view draws once and stops asking for frames.
        if (scene.layers != null && !scene.layers.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
