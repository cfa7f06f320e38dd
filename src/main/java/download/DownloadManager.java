package download;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.jallevia.launcher.LauncherApplication;
import downloads.ProgressListener;
import storeutil.WallpaperStore;

/**
 * Downloads wallpapers, reporting progress in percent: each one goes to the saved wallpapers
 * (WallpaperStore) under the last segment of its address, once it is whole (it is written aside
 * first, so a download still running is not taken for a saved file, and two downloads of one
 * address do not write one file).
 */
public final class DownloadManager {

    /** The file that the download of url goes to. */
    public static File getFile(String url) {
        return new File(WallpaperStore.getDir(), Uri.parse(url).getLastPathSegment());
    }

    /** Downloads url on a background thread; listener hears each new percentage, 100 at the end, or the failure. */
    public static void start(String url, ProgressListener listener) {
        File file = getFile(url);
        new Thread(() -> {
            File part = new File(LauncherApplication.getContext().getCacheDir(), file.getName() + "." + Thread.currentThread().getId());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int reported = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        if (percent != reported && percent < 100) {
                            reported = percent;
                            listener.onProgress(percent);
                        }
                    }
                    // An answer cut short is a failed download, not a whole file.
                    if (length > 0 && done < length) {
                        throw new IOException("download cut short: " + done + " of " + length);
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("not saved: " + file);
                }
                listener.onProgress(100);
            } catch (Exception e) {
                part.delete();
                e.printStackTrace();
                listener.onFailure();
            }
        }).start();
    }
}
