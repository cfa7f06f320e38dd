package app.theme.ui;

import android.view.View;

import com.liveeffectlib.views.DownloadProgressButton;

/**
 * The views of a wallpaper preview page that its click handler reads.
 */
public final class PreviewItemBinding {
    public final View root;
    public final DownloadProgressButton progress;

    public PreviewItemBinding(View root, DownloadProgressButton progress) {
        this.root = root;
        this.progress = progress;
    }
}
