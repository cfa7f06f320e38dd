/*
 * Reloads the theme list and swaps it in while holding the list's own lock.
 */
package loader;

import android.content.Context;

import com.welrovan.theme.store.MineThemeView;

import java.util.ArrayList;

import model.ThemeInfo;

/**
 * Loads the installed and downloaded themes.
 */
public class ThemeLoader {
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();

    public void load(Context context) throws Exception {
        // The slow listing runs outside the lock. If it throws, the old list stays as it was.
        ArrayList<ThemeInfo> loaded = MineThemeView.listThemes(context);
        synchronized (themes) {
            themes.clear();
            themes.addAll(loaded);
        }
    }
}
