package storeutil;

import com.jallevia.launcher.LauncherApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wallpapers saved from the store: the files of the private directory "wallpapers", where
 * the store's wallpapers are downloaded to.
 */
public final class WallpaperStore {
    private WallpaperStore() {
    }

    public static File getDir() {
        File dir = new File(LauncherApplication.getContext().getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir;
    }

    /** The saved wallpaper files, newest first. */
    public static ArrayList loadWallpapers() {
        File[] files = getDir().listFiles(File::isFile);
        ArrayList<File> wallpapers = new ArrayList<>(Arrays.asList(files != null ? files : new File[0]));
        wallpapers.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return wallpapers;
    }
}
