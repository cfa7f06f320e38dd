package app.livewallpaper;

import android.content.Context;
import android.os.AsyncTask;

import app.load.LoadCallback;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.StorageConstants;

/**
 * Downloads the live-wallpaper list and hands it to {@code callback}. The list is the store's file
 * live_wallpapers.json, fetched from the store's server (ThemeConfigService) like the store's other
 * tabs, and kept as a private file of that name; it is a JSON object of categories, each an array
 * of wallpapers.
 */
public class LiveWallpaperTask extends AsyncTask<Void, Void, Object> {
    public static final String LIST = "live_wallpapers.json";

    public final Context context;
    public LoadCallback callback;

    public LiveWallpaperTask(Context context) {
        this.context = context;
    }

    /** The last downloaded list, as JSON text. */
    public static String loadCachedJson(Context context) {
        String json = StorageConstants.readText(StorageConstants.getFile(context, LIST));
        return json == null ? "{}" : json;
    }

    /** Adds the wallpapers of {@code category} in {@code json} to {@code out}. */
    public static void parseList(JSONObject json, ArrayList out, String category) {
        JSONArray list = json.optJSONArray(category);
        for (int i = 0; list != null && i < list.length(); i++) {
            // An entry that is no object (a null, a number) is passed over, as a category that is no list.
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                out.add(parseItem(item));
            }
        }
    }

    /** The wallpapers of every category in {@code json}. */
    public static ArrayList parseAll(JSONObject json) {
        ArrayList items = new ArrayList();
        for (Iterator<String> categories = json.keys(); categories.hasNext(); ) {
            parseList(json, items, categories.next());
        }
        return items;
    }

    /** One wallpaper of the list, or one kept as downloaded (StorageConstants.saveWallpaperItem). */
    public static WallpaperItem parseItem(JSONObject entry) {
        WallpaperItem item = new WallpaperItem();
        item.id = entry.optString("id");
        item.name = entry.optString("name");
        item.previewUrl = entry.optString("preview");
        // Until it is downloaded, path is the address of the wallpaper's zip of pictures.
        item.path = entry.optString("path");
        item.likeCount = entry.optInt("likes");
        item.isPrime = entry.optBoolean("prime");
        item.source = entry.optInt("source");
        item.priority = entry.optInt("priority");
        return item;
    }

    /** Downloads and keeps the list; the result is every category's wallpapers, or null on failure. */
    @Override
    protected Object doInBackground(Void... voids) {
        String text = ThemeConfigService.loadConfig(context, LIST);
        if (text == null) {
            return null;
        }
        try {
            return parseAll(new JSONObject(text));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onLoadFailed();
        } else {
            callback.onItemsLoaded((ArrayList) result, null);
        }
    }
}
