package util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded theme zip into targetDir (by default the zip's own directory) in the
 * background. Entries that would land outside targetDir are skipped.
 */
public class UnzipTask extends AsyncTask<Void, Void, Boolean> {
    public final String zipPath;
    public final String targetDir;
    public final Context context;

    public UnzipTask(String zipPath, String targetDir, Context context) {
        this.zipPath = zipPath;
        this.targetDir = targetDir != null ? targetDir : new File(zipPath).getParent();
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A zip that does not unzip leaves no theme folder, which the store's screens take as downloaded.
        boolean unzipped = unzip(zipPath, targetDir);
        if (!unzipped) {
            storage.StorageConstants.deleteDir(targetDir);
        }
        return unzipped;
    }

    /** A theme unzipped: the store's theme grid marks it downloaded (NewThemeTabActivity's receiver). */
    @Override
    protected void onPostExecute(Boolean unzipped) {
        if (unzipped && context != null) {
            context.sendBroadcast(new Intent(context.getPackageName() + ".action_theme_download_label")
                    .setPackage(context.getPackageName()));
        } else if (context instanceof ThemeDownloadActivity) {
            // Not unzipped (its download failed, or it is no zip): the button downloads it again, as on opening.
            ((ThemeDownloadActivity) context).downloadButton.setState(0);
        } else if (context instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) context).showDownloaded();
        }
    }

    /**
     * Extracts every entry of zipPath under targetDir; false when the zip can't be read, or holds no
     * entry (a file that is not a zip reads as one without entries).
     */
    public static boolean unzip(String zipPath, String targetDir) {
        File root = new File(targetDir);
        root.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            boolean read = false;
            while ((entry = zip.getNextEntry()) != null) {
                read = true;
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(zip, os, buffer);
                }
            }
            return read;
        } catch (IOException e) {
            return false;
        }
    }

    static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
