package livewallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.events.EventReceiver;

/**
 * Preview of the live wallpaper; it reloads when the wallpaper's items change.
 */
public class LiveWallpaperPreview extends FrameLayout {
    public EventReceiver receiver;

    public LiveWallpaperPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.receiver = new EventReceiver(this, 5);
        ContextCompat.registerReceiver(getContext(), this.receiver, new IntentFilter("action_changed_live_wallpaper_items"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(this.receiver);
        super.onDetachedFromWindow();
    }

    public void reload() {
        throw new UnsupportedOperationException("pending");
    }
}
