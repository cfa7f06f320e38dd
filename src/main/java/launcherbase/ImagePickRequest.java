package launcherbase;

import android.net.Uri;

/** An image pick that the launcher started. */
public final class ImagePickRequest {

    /** Receives the picked image. */
    public interface Callback {
        void onImagePicked(Uri uri);
    }

    public Callback callback;

    public ImagePickRequest(Callback callback) {
        this.callback = callback;
    }
}
