package download;

import java.util.ArrayList;

/** Progress and result of a wallpaper download. */
public interface DownloadCallback {
    void setPreviewProgress(int progress);

    void showError();

    void onWallpaperLoaded(ArrayList wallpapers);
}
