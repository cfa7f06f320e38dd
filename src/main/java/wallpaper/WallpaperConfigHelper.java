package wallpaper;

import com.jallevia.launcher.LauncherApplication;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.Collection;

import bean.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The wallpaper store's config: its JSON and the wallpapers it lists. */
public class WallpaperConfigHelper {

    /** The store's wallpaper list (wallpapers.json), or null when neither server nor copy has it. */
    public static String getConfigJson() {
        return ThemeConfigService.loadConfig(LauncherApplication.getContext(), "wallpapers.json");
    }

    /** The wallpapers of {@code json} (name, thumbnail and whether it is suggested on the desktop). */
    public static Collection<WallpaperItem> parseWallpapers(String json) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                item.name = object.optString("name");
                item.previewUrl = object.optString("thumb");
                item.isSuggested = object.optInt("suggested") == 1;
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
