package app.livewallpaper;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.load.LoadCallback;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the live-wallpaper list and hands it to {@code callback}. The list is fetched from
 * {@code <live_wallpaper_server>/live_wallpaper/list}, the server's address being the setting
 * "live_wallpaper_server"; it is a JSON object of categories, each an array of wallpapers.
 */
public class LiveWallpaperTask extends AsyncTask<Void, Void, Object> {
    public final Context context;
    public LoadCallback callback;

    public LiveWallpaperTask(Context context) {
        this.context = context;
    }

    public static File cacheFile(Context context) {
        return new File(context.getFilesDir(), "live_wallpaper_list.json");
    }

    /** The last downloaded list, as JSON text. */
    public static String loadCachedJson(Context context) {
        try {
            return new String(Files.readAllBytes(cacheFile(context).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Adds the wallpapers of {@code category} in {@code json} to {@code out}. */
    public static void parseList(JSONObject json, ArrayList out, String category) {
        JSONArray list = json.optJSONArray(category);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            WallpaperItem item = new WallpaperItem();
            item.id = entry.optString("id");
            item.name = entry.optString("name");
            item.previewUrl = entry.optString("preview");
            item.likeCount = entry.optInt("likes");
            item.isPrime = entry.optBoolean("prime");
            item.source = entry.optInt("source");
            item.priority = entry.optInt("priority");
            out.add(item);
        }
    }

    /** Downloads and caches the list; the result is every category's wallpapers, or null on failure. */
    @Override
    protected Object doInBackground(Void... voids) {
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString("live_wallpaper_server", null);
        if (server == null) {
            return null;
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + "/live_wallpaper/list").build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            String text = response.body().string();
            JSONObject json = new JSONObject(text);
            Files.write(cacheFile(context).toPath(), text.getBytes(StandardCharsets.UTF_8));
            ArrayList items = new ArrayList();
            for (Iterator<String> categories = json.keys(); categories.hasNext(); ) {
                parseList(json, items, categories.next());
            }
            return items;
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
