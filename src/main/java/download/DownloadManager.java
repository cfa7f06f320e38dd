package download;

import downloads.ProgressListener;

/**
 * Downloads wallpapers, reporting progress in percent.
 */
public final class DownloadManager {

    public static void start(String url, ProgressListener listener) {
        throw new UnsupportedOperationException("pending");
    }
}
