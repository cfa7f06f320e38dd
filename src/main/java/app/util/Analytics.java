package app.util;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

/** Helpers of the theme store and the video clip screen (the theme detail and dialog style are common.Analytics). */
public final class Analytics {
    /** Whether the user bought prime (AppUtil.isPrimeUser), as the live wallpaper feed read it when it was made. */
    public static boolean primeUser;

    private Analytics() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The width and height of a video, with the rotation applied. */
    public static Point getVideoSize(Context context, String path, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return rotation == 90 || rotation == 270 ? new Point(height, width) : new Point(width, height);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
