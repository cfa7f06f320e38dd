package selector;

import com.gallery.imageselector.ImageSelectorActivity;

/** Folder-loader callback of the image selector (SwitchTaskRunnable kind 12). */
public class FolderLoadCallback {
    public final ImageSelectorActivity activity;

    public FolderLoadCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
