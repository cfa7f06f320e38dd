package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** Where themes and wallpapers live on disk, and small file helpers. */
public class StorageConstants {
    /** Directory of the downloaded themes (one sub-directory per theme), ending in "/". */
    public static final String THEME_PATH = Environment.getExternalStorageDirectory() + "/.ThemePlay/";
    public static final String ROOT_DIR = THEME_PATH;
    public static final String themePath = THEME_PATH;
    public static final String themeDir = THEME_PATH;

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    /** The app's private file of that name. */
    public static File getFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes text into the app's private file of that name. */
    public static void saveText(Context context, String text, String fileName) {
        try (FileOutputStream out = new FileOutputStream(getFile(context, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            getFile(context, fileName).delete();
        }
    }

    public static void saveToFile(Context context, String text, String fileName) {
        saveText(context, text, fileName);
    }

    /** Marks a theme whose files are gone from disk. */
    public static void markMissing(String path) {
        throw new UnsupportedOperationException("pending");
    }

    /** True for a theme that the user made (not a downloaded or built-in one). */
    public static boolean isCustom(String path) {
        throw new UnsupportedOperationException("pending");
    }

    /** The images of a live wallpaper (source: the wallpaper item's source). */
    public static ArrayList loadImageList(Context context, int source, String name) {
        throw new UnsupportedOperationException("pending");
    }

    /** The live-wallpaper items saved for the wallpaper type and name. */
    public static ArrayList loadItems(Context context, int wallpaperType, String name) {
        throw new UnsupportedOperationException("pending");
    }

    public static boolean isImageList(ArrayList list) {
        throw new UnsupportedOperationException("pending");
    }

    public static String getWallpaperPath(Context context, String name) {
        throw new UnsupportedOperationException("pending");
    }

    public static void saveWallpaperItem(Context context, Object wallpaperItem) {
        throw new UnsupportedOperationException("pending");
    }

    public static void updateWallpaper(Context context, Object wallpaperItem) {
        throw new UnsupportedOperationException("pending");
    }
}
