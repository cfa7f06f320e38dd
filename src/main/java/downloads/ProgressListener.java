package downloads;

/**
 * Progress of a download (download.DownloadManager.start); called off the UI thread.
 */
public interface ProgressListener {
    void onProgress(int percent);
}
