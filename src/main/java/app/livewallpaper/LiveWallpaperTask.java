package app.livewallpaper;

import android.content.Context;
import android.os.AsyncTask;

import app.load.LoadCallback;

import java.util.ArrayList;

import org.json.JSONObject;

/** Downloads the live-wallpaper list and hands it to {@code callback}. */
public class LiveWallpaperTask extends AsyncTask<Void, Void, Object> {
    public final Context context;
    public LoadCallback callback;

    public LiveWallpaperTask(Context context) {
        this.context = context;
    }

    /** The last downloaded list, as JSON text. */
    public static String loadCachedJson(Context context) {
        throw new UnsupportedOperationException("pending");
    }

    /** Adds the wallpapers of {@code category} in {@code json} to {@code out}. */
    public static void parseList(JSONObject json, ArrayList out, String category) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    protected Object doInBackground(Void... voids) {
        throw new UnsupportedOperationException("pending");
    }
}
