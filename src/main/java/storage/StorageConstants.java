package storage;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.jallevia.launcher.LauncherApplication;
import com.liveeffectlib.wallpaper.WallpaperItem;

import org.json.JSONException;
import org.json.JSONObject;

/** Where themes and wallpapers live on disk, and small file helpers. */
public class StorageConstants {
    /**
     * Directory of the downloaded themes (one sub-directory per theme), ending in "/": in the app's
     * own external files, which a download may write without a storage permission.
     */
    public static final String THEME_PATH = LauncherApplication.getContext().getExternalFilesDir(null) + "/.ThemePlay/";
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

    /**
     * Writes text into the app's private file of that name, whole: it is written beside it, then
     * renamed over it in one step (a plain replace unlinks the old file first), so that a reader
     * meanwhile (the set screen's prime check) finds the old copy.
     */
    public static void saveText(Context context, String text, String fileName) {
        try {
            File part = File.createTempFile(fileName, null, context.getFilesDir());
            Files.write(part.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Files.move(part.toPath(), getFile(context, fileName).toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            getFile(context, fileName).delete();
        }
    }

    /** Puts text as the first line of the app's private file of that name, newest first: a line that held it goes. */
    public static void saveToFile(Context context, String text, String fileName) {
        java.util.List<String> kept = results.CoroutineResults.parseLines(readText(getFile(context, fileName)));
        kept.remove(text);
        kept.add(0, text);
        saveText(context, String.join("\n", kept) + "\n", fileName);
    }

    /** Paths of themes whose files are gone from disk; the Mine lists leave them out. */
    public static final Set<String> missingPaths = new HashSet<>();

    /** Marks a theme whose files are gone from disk. */
    public static void markMissing(String path) {
        if (path != null) {
            missingPaths.add(path);
        }
    }

    /** True for a theme that the user made (its path is its own preview file, not a directory). */
    public static boolean isCustom(String path) {
        return path != null && new File(path).isFile();
    }

    /** The directory of the downloaded live wallpaper called name, ending in "/". */
    public static String getWallpaperPath(Context context, String name) {
        return new File(context.getExternalFilesDir(null), "live_wallpaper/" + name) + "/";
    }

    /**
     * The images of a live wallpaper: the files of its directory, in name order (source 0: its
     * download; any other source: its files in the assets folder live_wallpaper/name).
     */
    public static ArrayList loadImageList(Context context, int source, String name) {
        ArrayList<String> images = new ArrayList<>();
        if (source == 0) {
            String[] files = new File(getWallpaperPath(context, name)).list();
            if (files != null) {
                Arrays.sort(files);
                for (String file : files) {
                    images.add(getWallpaperPath(context, name) + file);
                }
            }
        } else {
            try {
                String[] files = context.getAssets().list("live_wallpaper/" + name);
                if (files != null) {
                    for (String file : files) {
                        images.add("file:///android_asset/live_wallpaper/" + name + "/" + file);
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return images;
    }

    /** The live-wallpaper items saved for the wallpaper type and name (its images). */
    public static ArrayList loadItems(Context context, int wallpaperType, String name) {
        return loadImageList(context, wallpaperType, name);
    }

    /** True when list holds only pictures (then it is shown as images, not as layers). */
    public static boolean isImageList(ArrayList list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            String path = String.valueOf(item).toLowerCase();
            if (!(path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".webp"))) {
                return false;
            }
        }
        return true;
    }

    /** Keeps a downloaded live wallpaper (a WallpaperItem) in the list of downloaded ones, in the form of the list's entries. */
    public static void saveWallpaperItem(Context context, Object wallpaperItem) {
        WallpaperItem item = (WallpaperItem) wallpaperItem;
        try {
            JSONObject json = new JSONObject();
            json.put("id", item.id).put("name", item.name).put("preview", item.previewUrl).put("path", item.path)
                    .put("source", item.source).put("priority", item.priority).put("likes", item.likeCount)
                    .put("prime", item.isPrime);
            context.getSharedPreferences(DOWNLOADED_LIVE_WALLPAPERS, Context.MODE_PRIVATE).edit()
                    .putString(item.name, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The name of the preference file of the downloaded live wallpapers (one JSON entry a name). */
    public static final String DOWNLOADED_LIVE_WALLPAPERS = "downloaded_live_wallpapers";

    /** Tells the running live wallpaper that the items of the current wallpaper changed. */
    public static void updateWallpaper(Context context, Object wallpaperItem) {
        Intent intent = new Intent("action_changed_live_wallpaper_items");
        intent.putExtra("name", ((WallpaperItem) wallpaperItem).name);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
