/*
 * Static helpers that each wrap a single Android framework call, so callers need one method per
 * window, metadata, path, media key or pointer operation.
 */
package app.feedback;

import android.graphics.Path;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.liveeffectlib.views.RoundImageView;

/**
 * Thin wrappers around media, window, view and graphics APIs.
 */
public abstract class MediaUiUtils {

    public static void setStatusBarTint(Window window) {
        // ARGB value with full alpha, so the status bar is opaque.
        window.setStatusBarColor(0xFFF6F9FB); // #f6f9fb
    }

    public static void setNavigationBarTint(Window window) {
        window.setNavigationBarColor(0x1000000);
    }

    public static void clipToOutline(RoundImageView imageView) {
        imageView.setClipToOutline(true);
    }

    public static String getTitle(MediaMetadata metadata) {
        // Returns null when the metadata holds no title.
        return metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
    }

    public static String getArtist(MediaMetadata metadata) {
        return metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
    }

    /**
     * Start angle -90 degrees is the top of the oval, so sweepAngle runs clockwise from 12
     * o'clock; for example, 90 draws the top-right quarter.
     */
    public static void addArcToPath(Path path, float left, float top, float right, float bottom, float sweepAngle) {
        path.addArc(left, top, right, bottom, -90.0f, sweepAngle);
    }

    public static void readTitle(MediaMetadata metadata) {
        metadata.getString(android.media.MediaMetadata.METADATA_KEY_TITLE);
    }

    public static void dispatchMediaButton(MediaController controller, KeyEvent event) {
        controller.dispatchMediaButtonEvent(event);
    }

    public static boolean isSecondaryButtonPressed(MotionEvent event) {
        return event.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
    }
}
