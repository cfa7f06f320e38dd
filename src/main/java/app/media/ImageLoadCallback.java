package app.media;

import com.gallery.imageselector.ImageSelectorActivity;

/** Media-loader callback of the image selector (TaskRunnable case 12). */
public class ImageLoadCallback {
    public final ImageSelectorActivity activity;

    public ImageLoadCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
