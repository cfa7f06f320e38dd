/*
 * Stores per-theme like counts and liked flags, plus the applied theme's package and file names,
 * in the one private preferences file "theme_prefs". Each setter writes with apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a read right after
 * a write already sees the new value. The add, remove and save methods are thin aliases that all
 * end in the same few writers.
 */
package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

import model.ThemeInfo;

/** Theme helpers: the likes of the store's themes and the applied theme, kept in preferences. */
public class ThemeUtils {
    public static final String PREFS_NAME = "theme_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The count stored for key, or the server's count when none is stored. */
    public static int getLikeCount(Context context, int serverCount, String key) {
        // The key is "like_count_" plus key, e.g. "t7" uses "like_count_t7"; with nothing stored,
        // a server count of 12 returns 12, and after setLikeCount(context, 13, "t7") it returns 13
        // whatever the server sends.
        return prefs(context).getInt("like_count_" + key, serverCount);
    }

    public static void setLikeCount(Context context, int count, String key) {
        prefs(context).edit().putInt("like_count_" + key, count).apply();
    }

    public static void saveLikeCount(Context context, int count, String key) {
        setLikeCount(context, count, key);
    }

    public static boolean isLiked(Context context, String key) {
        // An id that was never stored reads as not liked.
        return prefs(context).getBoolean("liked_" + key, false);
    }

    public static void setLiked(Context context, String key, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + key, liked).apply();
    }

    /** Marks the theme as liked (stored by its id). */
    public static void addLiked(Context context, ThemeInfo theme) {
        // The flag is keyed by theme.id, so two ThemeInfo objects with the same id share one flag.
        setLiked(context, theme.id, true);
    }

    public static void removeLiked(Context context, ThemeInfo theme) {
        setLiked(context, theme.id, false);
    }

    public static void addLike(Context context, ThemeInfo theme) {
        addLiked(context, theme);
    }

    public static void removeLike(Context context, ThemeInfo theme) {
        removeLiked(context, theme);
    }

    public static void addLikedTheme(Context context, ThemeInfo theme) {
        addLiked(context, theme);
    }

    public static void removeLikedTheme(Context context, ThemeInfo theme) {
        removeLiked(context, theme);
    }

    /**
     * Package and file name use separate keys, so setting one leaves the other as it was.
     */
    public static void setThemePackageName(Context context, String packageName) {
        prefs(context).edit().putString("theme_package_name", packageName).apply();
    }

    public static void saveThemePackage(Context context, String packageName) {
        setThemePackageName(context, packageName);
    }

    public static void setThemeFileName(Context context, String fileName) {
        prefs(context).edit().putString("theme_file_name", fileName).apply();
    }

    public static void saveThemeName(Context context, String fileName) {
        setThemeFileName(context, fileName);
    }
}
