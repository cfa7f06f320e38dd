/*
 * Wraps the default shared preferences in one static getter and setter per setting, each naming
 * its key and default in place, so a key shared by a getter and a setter must be spelled
 * identically in both. Setters write with apply, which updates memory at once and saves in the
 * background; setHideAppsJson can commit instead. A few values are derived: the folder preview
 * colour, the dock columns and the drawer grid defaults fall back through other settings. The
 * theme lives in ThemeUtils' own preferences file. restorePrefValue removes stored "pref_" keys so
 * the getters fall back to their defaults.
 */
package com.jallevia.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.jallevia.launcher.hideapps.App;
import com.welrovan.theme.ThemeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The launcher's settings, stored in the default shared preferences that the settings screens edit. */
public final class SettingData {
    public static final String LAUNCHER_MODEL_DEFAULT = "launcher_model_normal";

    private SettingData() {
    }

    /**
     * Looked up on each call, so no preferences object is held between calls.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getAppsSort(Context context) {
        // Stored as an int; 0 when never set.
        return prefs(context).getInt("pref_drawer_apps_sort", 0);
    }

    public static void setAppsSort(Context context, int value) {
        prefs(context).edit().putInt("pref_drawer_apps_sort", value).apply();
    }

    public static boolean getAppsSortChanged(Context context) {
        // false until setAppsSortChanged stores true.
        return prefs(context).getBoolean("pref_drawer_apps_sort_changed", false);
    }

    public static void setAppsSortChanged(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_drawer_apps_sort_changed", value).apply();
    }

    public static String getLauncherModel(Context context) {
        // The same key that switchLauncherModel writes.
        return prefs(context).getString("pref_launcher_model", LAUNCHER_MODEL_DEFAULT);
    }

    public static String getDrawerOrientation(Context context) {
        // Only the exact text "Vertical" counts as vertical in getIsVerticalOrientation; this
        // default and any other value read as horizontal.
        return prefs(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }

    public static void setDrawerOrientation(Context context, String value) {
        prefs(context).edit().putString("pref_drawer_slide_orientation", value).apply();
    }

    public static int getDrawerBgColor(Context context) {
        // An ARGB int: alpha 0xE6 (230 of 255) over black.
        return prefs(context).getInt("pref_drawer_bg_color", 0xE6000000);
    }

    public static void setDrawerIconBgColor(Context context, int value) {
        // Writes pref_drawer_bg_color, the key read by getDrawerBgColor and
        // getDrawerCustomBgColor, not a separate icon key.
        prefs(context).edit().putInt("pref_drawer_bg_color", value).apply();
    }

    /** The custom background colour, which the custom style's picker stores as the drawer's colour. */
    public static int getDrawerCustomBgColor(Context context) {
        // Same key and default as getDrawerBgColor, so the two always return the same value.
        return getDrawerBgColor(context);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return prefs(context).getString("pref_drawer_bg_color_style", "Default");
    }

    public static void setDrawerBgColorStyle(Context context, String value) {
        prefs(context).edit().putString("pref_drawer_bg_color_style", value).apply();
    }

    /** How the drawer opens: "Default", "Zoom" or "Slide up" (the drawer settings' open animation). */
    public static String getDrawerTransitionAnimation(Context context) {
        return prefs(context).getString("pref_drawer_transition_animation", "Default");
    }

    public static void setDrawerTransitionAnimation(Context context, String value) {
        prefs(context).edit().putString("pref_drawer_transition_animation", value).apply();
    }

    public static int getFolderBackgroundColor(Context context) {
        // Alpha 0xF2 over white; this is also the last fallback of
        // getFolderPreviewBackgroundColor.
        return prefs(context).getInt("pref_folder_background_color", 0xF2FFFFFF);
    }

    public static void setFolderBackgroundColor(Context context, int value) {
        prefs(context).edit().putInt("pref_folder_background_color", value).apply();
    }

    /**
     * The folder colour; while the colours follow the wallpaper and the user has picked no folder colour, the
     * colour that its palette gave the folders.
     */
    public static int getFolderPreviewBackgroundColor(Context context) {
        // The wallpaper colour wins only while colour mode is auto (true by default) and
        // pref_folder_background_color was never written. For example, with auto on, no folder
        // colour and "#FF336699" stored, that colour is returned.
        String autoColor = getColorModeAuto(context) && !prefs(context).contains("pref_folder_background_color")
                ? prefs(context).getString("pref_folder_auto_color", null) : null;
        // Otherwise the order is: the stored preview colour, else the folder background colour,
        // else 0xF2FFFFFF. Color.parseColor throws IllegalArgumentException on text it cannot
        // read.
        return autoColor != null ? Color.parseColor(autoColor) : prefs(context).getInt("pref_folder_preview_background_color", getFolderBackgroundColor(context));
    }

    /** The style of the folder icons' previews (a FolderPreviewStyleProvider style; the settings' list stores it as text). */
    public static int getFolderPreviewStyle(Context context) {
        // Stored as text by a list setting, so parseInt turns the default "1" into 1; text that is
        // not a number throws NumberFormatException.
        return Integer.parseInt(prefs(context).getString("pref_folder_preview_style", "1"));
    }

    public static void setFolderPreviewBackgroundColor(Context context, int value) {
        prefs(context).edit().putInt("pref_folder_preview_background_color", value).apply();
    }

    public static int getFolderIconLabelColor(Context context) {
        // Opaque black by default.
        return prefs(context).getInt("pref_folder_icon_label_color", 0xFF000000);
    }

    public static void setFolderIconLabelColor(Context context, int value) {
        prefs(context).edit().putInt("pref_folder_icon_label_color", value).apply();
    }

    /** Says that the folders' picture is new; each new picture is told, though the value stays the same. */
    public static void setFolderPreviewBackground(Context context, String value) {
        // commit writes the removal at once, so the next put changes the key from absent to a
        // value. Change listeners then fire even when the value equals the old one.
        prefs(context).edit().remove("pref_folder_preview_background").commit();
        prefs(context).edit().putString("pref_folder_preview_background", value).apply();
    }

    public static void setFolderAutoColor(Context context, String value) {
        // Read back by getFolderPreviewBackgroundColor as colour text for Color.parseColor.
        prefs(context).edit().putString("pref_folder_auto_color", value).apply();
    }

    public static boolean getDesktopLockDesktop(Context context) {
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static int getDesktopStyleWallpaper(Context context) {
        return prefs(context).getInt("pref_desktop_style_wallpaper", 0);
    }

    public static void setDesktopStyleWallpaper(Context context, int value) {
        prefs(context).edit().putInt("pref_desktop_style_wallpaper", value).apply();
    }

    public static boolean getColorModeAuto(Context context) {
        // true by default, so wallpaper colours apply until the user turns this off.
        return prefs(context).getBoolean("pref_color_mode_auto", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    public static boolean getNightModeDrawer(Context context) {
        return prefs(context).getBoolean("pref_night_mode_drawer", true);
    }

    public static String getWallpaperIsLight(Context context) {
        // Stored as text, not a boolean; nothing in this class parses it.
        return prefs(context).getString("pref_wallpaper_is_light", "");
    }

    public static void setWallpaperIsLight(Context context, String value) {
        prefs(context).edit().putString("pref_wallpaper_is_light", value).apply();
    }

    public static void setWeatherIcon(Context context, boolean value) {
        // Same key that getWeatherIconDark reads; the Boolean overload further down unboxes into
        // this one.
        prefs(context).edit().putBoolean("pref_weather_icon_dark", value).apply();
    }

    public static int getPageIndicatorColor(Context context) {
        // Opaque white by default.
        return prefs(context).getInt("pref_page_indicator_color", 0xFFFFFFFF);
    }

    public static void setPageIndicatorColor(Context context, int value) {
        prefs(context).edit().putInt("pref_page_indicator_color", value).apply();
    }

    public static int getDesktopIconLabelColor(Context context) {
        return prefs(context).getInt("pref_desktop_icon_label_color", 0xFFFFFFFF);
    }

    public static void setDesktopIconLabelColor(Context context, int value) {
        prefs(context).edit().putInt("pref_desktop_icon_label_color", value).apply();
    }

    public static String getOS14RemoveAppsComponentName(Context context) {
        return prefs(context).getString("pref_os14_remove_apps", "");
    }

    public static void setOS14RemoveAppsComponentName(Context context, String value) {
        prefs(context).edit().putString("pref_os14_remove_apps", value).apply();
    }

    public static boolean getIsFirstRunWelcome(Context context) {
        // true until setIsFirstRunWelcome stores false; restorePrefValue keeps this key.
        return prefs(context).getBoolean("pref_is_first_run_welcome", true);
    }

    public static void setIsFirstRunWelcome(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_is_first_run_welcome", value).apply();
    }

    public static boolean getIsShowHideAppNotice(Context context) {
        return prefs(context).getBoolean("pref_is_show_hide_app_notice", true);
    }

    public static void setIsShowHideAppNotice(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_is_show_hide_app_notice", value).apply();
    }

    /** The theme in use, where the store's apply (ThemeUtils.setThemePackageName) keeps it. */
    public static String getThemePackageName(Context context) {
        // Read from ThemeUtils.PREFS_NAME, not the default file, so restorePrefValue leaves the
        // theme alone. The default package is the first entry of ThemeSelectFragment.THEMES.
        return context.getSharedPreferences(ThemeUtils.PREFS_NAME, Context.MODE_PRIVATE).getString("theme_package_name", "com.model.x.launcher");
    }

    public static void setThemePackageName(Context context, String value) {
        // Written through ThemeUtils; getThemePackageName reads it back from that same file.
        ThemeUtils.setThemePackageName(context, value);
    }

    public static void setDrawerLandscapeGridRow(Context context, int value) {
        prefs(context).edit().putInt("pref_drawer_landscape_grid_row", value).apply();
    }

    public static void setDrawerLandscapeGridColumn(Context context, int value) {
        prefs(context).edit().putInt("pref_drawer_landscape_grid_column", value).apply();
    }

    /** The item scale that the landscape grid fits is the drawer's landscape icon scale. */
    public static void setDrawerItemScaleSizeLand(Context context, float value) {
        // Shares its key with setDrawerIconScaleLand, so whichever runs last sets the landscape
        // scale.
        prefs(context).edit().putFloat("pref_drawer_icon_scale_land", value).apply();
    }

    public static void setDrawerGridRow(Context context, int value) {
        prefs(context).edit().putInt("pref_drawer_grid_row_size", value).apply();
    }

    public static void setDrawerGridColumn(Context context, int value) {
        // The key's spelling "cloumn" must match the read in getDrawerGridColumn, or stored
        // columns are never found.
        prefs(context).edit().putInt("pref_drawer_grid_cloumn_size", value).apply();
    }

    public static int getDrawerGridRow(Context context) {
        // The fallback is itself a stored value. Its key
        // "pref_drawer_grid_row_sizepref_default_size" contains "row", so getDrawerDefaultSize
        // gives 5 when that is unset too.
        return prefs(context).getInt("pref_drawer_grid_row_size", getDrawerDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static int getDrawerGridColumn(Context context) {
        // The column default key contains no "row", so when both keys are unset the result is 4.
        return prefs(context).getInt("pref_drawer_grid_cloumn_size", getDrawerDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridRow(Context context) {
        // 3 rows by 6 columns when landscape was never set.
        return prefs(context).getInt("pref_drawer_landscape_grid_row", 3);
    }

    public static int getDrawerLandscapeGridColumn(Context context) {
        return prefs(context).getInt("pref_drawer_landscape_grid_column", 6);
    }

    /** Whether the vertical drawer shows its letter bar (the drawer settings' quick A-Z bar). */
    public static boolean getDrawerEnableQuickAZBar(Context context) {
        // false by default: no letter bar until turned on.
        return prefs(context).getBoolean("pref_drawer_enable_quick_A_Z_bar", false);
    }

    public static boolean getDrawerEnableAppSuggestions(Context context) {
        return prefs(context).getBoolean("pref_drawer_enable_app_suggestions", false);
    }

    /** The colour of the drawer's labels (the drawer settings' colour picker). */
    public static int getDrawerIconLabelColor(Context context) {
        return prefs(context).getInt("pref_drawer_icon_label_color", 0xFFFFFFFF);
    }

    public static void setDrawerIconLabelColor(Context context, int value) {
        prefs(context).edit().putInt("pref_drawer_icon_label_color", value).apply();
    }

    public static float getDrawerIconScalePort(Context context) {
        // Scales are factors, with 1.0 meaning unscaled.
        return prefs(context).getFloat("pref_drawer_icon_scale_port", 1.0f);
    }

    public static void setDrawerIconScalePort(Context context, float value) {
        prefs(context).edit().putFloat("pref_drawer_icon_scale_port", value).apply();
    }

    public static float getDrawerIconScaleLand(Context context) {
        return prefs(context).getFloat("pref_drawer_icon_scale_land", 1.0f);
    }

    public static void setDrawerIconScaleLand(Context context, float value) {
        prefs(context).edit().putFloat("pref_drawer_icon_scale_land", value).apply();
    }

    /** The item scale that the portrait grid fits is the drawer's portrait icon scale. */
    public static void setDrawerItemScaleSize(Context context, float value) {
        // Same key as setDrawerIconScalePort; the last write wins.
        prefs(context).edit().putFloat("pref_drawer_icon_scale_port", value).apply();
    }

    public static float getDrawerTextSize(Context context) {
        return prefs(context).getFloat("pref_drawer_text_size", 1.0f);
    }

    public static void setDrawerTextSize(Context context, float value) {
        prefs(context).edit().putFloat("pref_drawer_text_size", value).apply();
    }

    public static String getHideAppsJson(Context context) {
        // When nothing is stored, getHideApps returns an empty list without parsing.
        return prefs(context).getString("pref_hide_apps_json", "");
    }

    public static int getDesktopGridRow(Context context) {
        // A 5-row, 4-column desktop by default; getDockColumns also falls back to this column
        // count.
        return prefs(context).getInt("pref_desktop_grid_row", 5);
    }

    public static int getDesktopGridColumn(Context context) {
        return prefs(context).getInt("pref_desktop_grid_column", 4);
    }

    public static void setDesktopGridSize(Context context, int rows, int columns) {
        // Both values go in one edit, so a reader never sees a new row count with an old column
        // count.
        prefs(context).edit().putInt("pref_desktop_grid_row", rows).putInt("pref_desktop_grid_column", columns).apply();
    }

    public static boolean getCommonLockHiddenApp(Context context) {
        // false by default; while it is off, HideAppsShowActivity.startBehindPattern opens the
        // hidden apps without asking for a pattern.
        return prefs(context).getBoolean("pref_common_lock_hidden_app", false);
    }

    public static String getCommonChangeUnlockPattern(Context context) {
        // The dot digits in tap order, e.g. "1235", as ChooseLockPattern stores them.
        // HideAppsShowActivity treats an empty value as no pattern set.
        return prefs(context).getString("pref_common_change_unlock_pattern", "");
    }

    public static void setCommonChangeUnlockPattern(Context context, String value) {
        // ChooseLockPattern writes here after two matching drawings of at least four dots.
        prefs(context).edit().putString("pref_common_change_unlock_pattern", value).apply();
    }

    public static boolean getShowDockAppLabel(Context context) {
        return prefs(context).getBoolean("pref_dock_show_app_label", true);
    }

    /** The dock's columns (the settings' list stores them as text); as many as the desktop's until one is chosen. */
    public static int getDockColumns(Context context) {
        // For example, with no dock setting and 4 desktop columns, the default text is "4" and
        // parses to 4. A stored non-number throws NumberFormatException.
        return Integer.parseInt(prefs(context).getString("pref_dock_columns", String.valueOf(getDesktopGridColumn(context))));
    }

    public static void setShowDockAppLabel(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_dock_show_app_label", value).apply();
    }

    public static float getFolderTextSize(Context context) {
        return prefs(context).getFloat("pref_folder_text_size", 1.0f);
    }

    public static void setFolderTextSize(Context context, float value) {
        prefs(context).edit().putFloat("pref_folder_text_size", value).apply();
    }

    public static float getDesktopIconScale(Context context) {
        return prefs(context).getFloat("pref_desktop_icon_scale", 1.0f);
    }

    public static void setDesktopIconScale(Context context, float value) {
        prefs(context).edit().putFloat("pref_desktop_icon_scale", value).apply();
    }

    /** The dock's margin at its sides, in dp (the settings store it as text; none from seven dock columns on). */
    public static int getDockWidthMargin(Context context) {
        // Stored as text by setDockWidthMargin; the default "8" parses to 8.
        return Integer.parseInt(prefs(context).getString("pref_dock_width_margin", "8"));
    }

    public static void setDockWidthMargin(Context context, String value) {
        prefs(context).edit().putString("pref_dock_width_margin", value).apply();
    }

    public static String getDesktopSearchPage(Context context) {
        return prefs(context).getString("pref_desktop_search_page", "enhanced_search_page");
    }

    public static void setDesktopSearchPage(Context context, String value) {
        prefs(context).edit().putString("pref_desktop_search_page", value).apply();
    }

    public static boolean getShowSearchBar(Context context) {
        return prefs(context).getBoolean("pref_desktop_show_search_bar", true);
    }

    public static void setShowSearchBar(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_desktop_show_search_bar", value).apply();
    }

    public static int getSearchBarColor(Context context) {
        // White with alpha 0x66 (102 of 255).
        return prefs(context).getInt("pref_search_bar_color", 0x66ffffff);
    }

    public static void setSearchBarColor(Context context, int value) {
        prefs(context).edit().putInt("pref_search_bar_color", value).apply();
    }

    public static int getDockBgColor(Context context) {
        // White with alpha 0x33 (51 of 255).
        return prefs(context).getInt("pref_dock_bg_color", 0x33ffffff);
    }

    public static void setDockBgColor(Context context, int value) {
        prefs(context).edit().putInt("pref_dock_bg_color", value).apply();
    }

    /** Whether the weather icons are dark, as the palette of a light wallpaper chose. */
    public static boolean getWeatherIconDark(Context context) {
        // false by default; setWeatherIcon writes this key.
        return prefs(context).getBoolean("pref_weather_icon_dark", false);
    }

    public static boolean getDesktopStatusDarkIcon(Context context) {
        return prefs(context).getBoolean("pref_desktop_status_dark_icon", false);
    }

    public static void setDesktopStatusDarkIcon(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_desktop_status_dark_icon", value).apply();
    }

    public static String getWidgetClockThemeKey(Context context) {
        return prefs(context).getString("pref_widget_clock_theme_key", "");
    }

    public static void setWidgetClockThemeKey(Context context, String value) {
        prefs(context).edit().putString("pref_widget_clock_theme_key", value).apply();
    }

    public static void switchLauncherModel(Context context, String model) {
        // Writes the key that getLauncherModel reads.
        prefs(context).edit().putString("pref_launcher_model", model).apply();
    }

    public static void setWeatherIcon(Context context, Boolean dark) {
        // The Boolean is unboxed, so it must not be null.
        setWeatherIcon(context, dark.booleanValue());
    }

    public static Set<String> getFolderSortSet(Context context) {
        // Returns a copy because the set that getStringSet returns must not be changed; callers
        // may edit the copy freely.
        return new HashSet<>(prefs(context).getStringSet("pref_folder_sort_set", new HashSet<>()));
    }

    public static void setFolderSortSet(Context context, Set<String> set) {
        // Stores a copy, so later edits to the caller's set do not reach the stored value.
        prefs(context).edit().putStringSet("pref_folder_sort_set", new HashSet<>(set)).apply();
    }

    /** The hidden apps, kept as a JSON array of objects with "pkg" and "cls". */
    public static ArrayList<App> getHideApps(Context context) {
        ArrayList<App> apps = new ArrayList<>();
        String json = getHideAppsJson(context);
        // When nothing is stored yet, the result is an empty list, not an error.
        if (json == null || json.isEmpty()) {
            return apps;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Each entry needs both "pkg" and "cls"; for example,
                // [{"pkg":"com.a","cls":"com.a.Main"}] gives one App.
                apps.add(new App(o.getString("pkg"), o.getString("cls")));
            }
        } catch (JSONException e) {
            // Any malformed entry drops the whole list, so callers get all hidden apps or none,
            // never a partial list.
            apps.clear();
        }
        return apps;
    }

    /** Stores the hidden apps' JSON; {@code commit} writes at once instead of in the background. */
    public static void setHideAppsJson(Context context, String json, boolean commit) {
        SharedPreferences.Editor editor = prefs(context).edit().putString("pref_hide_apps_json", json);
        // commit blocks until the value is written, while apply returns at once and saves later.
        // Either way, readers in this process see the new value immediately.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Marks that the drawer's folders changed, so the drawer reloads them. */
    public static void setDrawerFolderChange(Context context) {
        // Only ever sets true; nothing in this class clears it.
        prefs(context).edit().putBoolean("pref_drawer_folder_change", true).apply();
    }

    /** The default drawer grid size stored under {@code key} (row or column). */
    public static int getDrawerDefaultSize(Context context, String key) {
        // When the key itself was never stored, any key containing "row" defaults to 5 and any
        // other key to 4.
        return prefs(context).getInt(key, key.contains("row") ? 5 : 4);
    }

    public static boolean getIsVerticalOrientation(Context context) {
        // An exact, case-sensitive match, so "vertical" or the default "Horizontal" give false.
        return "Vertical".equals(getDrawerOrientation(context));
    }

    public static String getNotificationAppsPkg(Context context, String key) {
        // The badge app list, in the "pkg;pkg;" form that ChoseNotificationAppActivity saves;
        // empty when nothing was chosen.
        return prefs(context).getString(key, "");
    }

    public static void setGuestureAction(Context context, String key, String value) {
        // Writes whatever key it is given, as text.
        prefs(context).edit().putString(key, value).apply();
    }

    /** Puts the settings (the "pref_" keys) back to their defaults; purchases are kept. */
    public static void restorePrefValue(Context context) {
        // One editor collects every removal, so they are all applied together.
        SharedPreferences.Editor editor = prefs(context).edit();
        // Keys come from what is stored, so only settings that were ever written get removed, and
        // their getters then fall back to their defaults. Keys without the "pref_" prefix are
        // untouched, as is the theme kept in ThemeUtils' file.
        for (String key : prefs(context).getAll().keySet()) {
            // The terms once accepted stay so: the next start shows the desktop, not the first run.
            if (key.startsWith("pref_") && !key.equals("pref_is_first_run_welcome")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
