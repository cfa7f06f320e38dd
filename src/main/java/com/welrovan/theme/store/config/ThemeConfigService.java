package com.welrovan.theme.store.config;

import android.content.Context;

import com.jallevia.launcher.LauncherApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import storage.StorageConstants;

/**
 * The theme store's config (the JSON list of online themes). The store's server address is the
 * setting store_pref_file / store_server_address; its files are under "/store/".
 */
public class ThemeConfigService {
    public static final String PREFS = "store_pref_file";
    public static final String KEY_SERVER = "store_server_address";

    /** The address of the store's file {@code name}, or null when no server is set. */
    public static String getStoreUrl(Context context, String name) {
        String server = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER, null);
        return server == null ? null : server + "/store/" + name;
    }

    /**
     * The store's JSON file {@code name}, fetched from the server and kept as a private file of that
     * name; the kept copy when the server does not answer, else null.
     */
    public static String loadConfig(Context context, String name) {
        try {
            String json = new String(download(getStoreUrl(context, name)), StandardCharsets.UTF_8);
            StorageConstants.saveText(context, json, name);
            return json;
        } catch (IOException e) {
            return StorageConstants.readText(StorageConstants.getFile(context, name));
        }
    }

    /** The body of url (IOException when there is no url, it can't be read, or it comes cut short). */
    public static byte[] download(String url) throws IOException {
        if (url == null) {
            throw new IOException("no store server set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // An answer cut short is a failed download, not a whole file.
            if (connection.getContentLengthLong() > out.size()) {
                throw new IOException("download cut short: " + out.size() + " of " + connection.getContentLengthLong());
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    public static String getThemeConfig() throws Exception {
        String json = loadConfig(LauncherApplication.getContext(), "themes.json");
        if (json == null) {
            throw new IOException("theme config not available");
        }
        return json;
    }
}
