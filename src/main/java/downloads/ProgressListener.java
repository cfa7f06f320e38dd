package downloads;

/**
 * Progress of a download (download.DownloadManager.start); called off the UI thread.
 */
public interface ProgressListener {
    void onProgress(int percent);

    /** The download failed, and its part is deleted; a listener without an error to show ignores it. */
    default void onFailure() {
    }
}
