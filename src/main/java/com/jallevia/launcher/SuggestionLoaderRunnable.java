/*
 * Builds launcher suggestions, chosen by an action code. Code 0 builds up to four suggested online
 * themes from the theme config JSON and up to six suggested wallpapers from the wallpaper config.
 * It stores both lists on the launcher, copies them as toolbox items into ToolboxActivity's static
 * lists, and broadcasts a change intent to the launcher package. Any other code resolves a ranked
 * package list to launcher components and replaces the shared common-apps list under its lock.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.jallevia.launcher.util.FileUtil;

import app.theme.ui.SortComparator;
import toolboxitem.ThemeToolboxItem;
import toolboxitem.WallpaperToolboxItem;
import model.ThemeInfo;
import bean.WallpaperItem;
import storage.StorageConstants;
import wallpaper.WallpaperConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SuggestionLoaderRunnable implements Runnable {
    public final Launcher launcher;
    public final int action;

    public SuggestionLoaderRunnable(final Launcher launcher, final int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // i counts the wallpapers taken in code 0 and starts at zero.
        int i = 0;
        Launcher launcher;
        switch (this.action) {
            case 0:
                launcher = this.launcher;
                ArrayList<ThemeInfo> suggestedThemes = new ArrayList<>();
                String themeConfig = null;
                try {
                    // A failed fetch is treated as no config, which leaves suggestedThemes empty.
                    themeConfig = ThemeConfigService.getThemeConfig();
                } catch (Exception e) {
                }
                if (themeConfig != null) {
                    String value;
                    List candidates = new ArrayList();
                    try {
                        // A missing themes, theme_preview, category_name or tag_category array
                        // throws JSONException, which the catch below handles by ending theme
                        // parsing. The opt fields instead fall back to an empty string, zero or
                        // NaN.
                        JSONArray themesArray = new JSONObject(themeConfig).getJSONArray("themes");
                        for (int index = 0; index < themesArray.length(); index++) {
                            JSONObject themeJson = themesArray.getJSONObject(index);
                            ThemeInfo themeInfo = new ThemeInfo();
                            themeInfo.themeName = themeJson.optString("theme_name");
                            themeInfo.savePath = StorageConstants.THEME_PATH;
                            themeInfo.themeId = themeJson.optInt("theme_id");
                            themeInfo.likeCount = themeJson.optInt("theme_like");
                            themeInfo.zipSize = themeJson.optDouble("zip_size");
                            themeInfo.isPrime = themeJson.optInt("prime_tag") == 1;
                            themeInfo.previews.clear();
                            JSONArray previewArray = themeJson.getJSONArray("theme_preview");
                            for (int j = 0; j < previewArray.length(); j++) {
                                value = previewArray.getString(j);
                                // Encodes every character outside the default safe set and the
                                // allowed set given here, so slashes, colons, query separators and
                                // existing percent escapes pass through unchanged.
                                value = Uri.encode(value, "-![.:/,%?&=]");
                                themeInfo.previews.add(value);
                            }
                            if (!themeInfo.previews.isEmpty()) {
                                // The first preview becomes the URL shown on the toolbox tile.
                                themeInfo.previewUrl = (String) themeInfo.previews.get(0);
                            }
                            themeInfo.categories.clear();
                            JSONArray categoryArray = themeJson.getJSONArray("category_name");
                            for (int j = 0; j < categoryArray.length(); j++) {
                                themeInfo.categories.add(categoryArray.getString(j));
                            }
                            if (!themeInfo.categories.isEmpty()) {
                                // The first category decides the Latest pick below.
                                themeInfo.category = (String) themeInfo.categories.get(0);
                            }
                            themeInfo.tagCategories.clear();
                            JSONArray tagArray = themeJson.getJSONArray("tag_category");
                            for (int j = 0; j < tagArray.length(); j++) {
                                themeInfo.tagCategories.add(tagArray.getString(j));
                            }
                            value = themeJson.optString("zip_url");
                            themeInfo.zipUrl = Uri.encode(value, "-![.:/,%?&=]");
                            themeInfo.isOnline = true;
                            // A theme_name of "Neon" gives "com.welrovan.theme.Neon", and the
                            // check below looks for THEME_PATH + "Neon".
                            themeInfo.packageName = "com.welrovan.theme." + themeInfo.themeName;
                            // Skip themes whose files (package name without the 19-char prefix) already exist
                            if (!new File(themeInfo.savePath + themeInfo.packageName.substring(19)).exists()) {
                                // position records the index in the JSON array, before any
                                // sorting.
                                themeInfo.position = index;
                                candidates.add(themeInfo);
                            }
                        }
                        // Takes only the first candidate in JSON order whose primary category is
                        // Latest, compared case-insensitively.
                        Iterator it = candidates.iterator();
                        while (it.hasNext()) {
                            ThemeInfo next = (ThemeInfo) it.next();
                            if ("Latest".equalsIgnoreCase(next.category)) {
                                suggestedThemes.add(next);
                                break;
                            }
                        }
                        // Sorts by SortComparator mode 2, then shuffles only the first five, so
                        // the picks vary among the top five from run to run.
                        Collections.sort(candidates, new SortComparator(2));
                        // Shuffling the sublist reorders the backing candidates list too. With
                        // fewer than five candidates all of them are shuffled; with none, the
                        // result stays empty.
                        List subList = candidates.subList(0, Math.min(5, candidates.size()));
                        Collections.shuffle(subList);
                        // Fills up to 4 themes in total. For example, with a "Latest" theme and 8
                        // candidates, 3 of the shuffled top five are added.
                        // The "Latest" theme taken above is not added a second time.
                        for (int j = 0; j < subList.size() && suggestedThemes.size() < 4; j++) {
                            if (!suggestedThemes.contains(subList.get(j))) {
                                suggestedThemes.add((ThemeInfo) subList.get(j));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Assigned even when empty, so a missing config replaces earlier suggestions with
                // an empty list.
                launcher.suggestThemeDataBeans = suggestedThemes;
                launcher = this.launcher;
                ArrayList wallpapers = new ArrayList();
                String wallpaperConfig = WallpaperConfigHelper.getConfigJson();
                // A null or empty wallpaper config leaves the list empty.
                if (!(wallpaperConfig == null || wallpaperConfig.length() == 0)) {
                    List allWallpapers = new ArrayList(WallpaperConfigHelper.parseWallpapers(wallpaperConfig));
                    Iterator it = allWallpapers.iterator();
                    while (it.hasNext()) {
                        // Removes the non-suggested entries from the copy before shuffling.
                        if (!((WallpaperItem) it.next()).isSuggested) {
                            it.remove();
                        }
                    }
                    Collections.shuffle(allWallpapers);
                    // Takes at most six of the shuffled suggested wallpapers; with four suggested,
                    // all four are taken.
                    while (i < allWallpapers.size() && i < 6) {
                        wallpapers.add((WallpaperItem) allWallpapers.get(i));
                        i++;
                    }
                }
                launcher.suggestWallpaperBeans = wallpapers;
                List themeItems = new ArrayList();
                Iterator themeIterator = this.launcher.suggestThemeDataBeans.iterator();
                while (themeIterator.hasNext()) {
                    ThemeInfo next = (ThemeInfo) themeIterator.next();
                    // On this flavor every suggested theme is marked prime. The flag is set on the
                    // stored ThemeInfo objects, since the toolbox items carry only a name and
                    // preview URL.
                    if (Utilities.IS_IOS_REAL_LAUNCHER) {
                        next.isPrime = true;
                    }
                    themeItems.add(new ThemeToolboxItem(next.themeName, next.previewUrl));
                }
                wallpapers = new ArrayList();
                // Reads back the list just stored on the launcher and maps each entry to its name
                // and preview URL.
                for (WallpaperItem wallpaperItem : this.launcher.suggestWallpaperBeans) {
                    wallpapers.add(new WallpaperToolboxItem(wallpaperItem.name, wallpaperItem.previewUrl));
                }
                // The static toolbox lists are cleared and refilled, replacing any earlier
                // suggestions.
                ToolboxActivity.themeItems.clear();
                ToolboxActivity.themeItems.addAll(themeItems);
                ToolboxActivity.wallpaperItems.clear();
                ToolboxActivity.wallpaperItems.addAll(wallpapers);
                // setPackage limits the broadcast to receivers in the launcher's own package.
                Intent intent = new Intent("theme_wallpaper_items_change");
                intent.setPackage("com.model.x.launcher");
                this.launcher.sendBroadcast(intent);
                return;
            default:
                launcher = this.launcher;
                // An empty asset list is filled with a fixed default of twelve package names. This
                // assumes the returned list can be modified.
                List packages = FileUtil.readAssetsRankPkgFile(launcher);
                if (packages.size() == 0) {
                    packages.add("com.facebook.katana");
                    packages.add("com.twitter.android");
                    packages.add("com.whatsapp");
                    packages.add("com.tencent.mm");
                    packages.add("com.tencent.mobileqq");
                    packages.add("jp.naver.line.android");
                    packages.add("com.skype.rover");
                    packages.add("com.kakao.talk");
                    packages.add("com.instagram.android");
                    packages.add("com.android.vending");
                    packages.add("com.google.android.gm");
                    packages.add("com.evernote");
                }
                List components = new ArrayList();
                Iterator packageIterator = packages.iterator();
                while (true) {
                    if (!packageIterator.hasNext()) {
                        break;
                    }
                    String next = (String) packageIterator.next();
                    try {
                        // Each package adds at most one component, its first resolved activity.
                        // Packages with no activities, or whose lookup throws, are skipped
                        // silently, so the result keeps the order of the package list.
                        List resolveInfos = AllAppsList.findActivitiesForPackage(launcher, next);
                        if (resolveInfos.size() > 0) {
                            components.add(new ComponentName(((ResolveInfo) resolveInfos.get(0)).activityInfo.packageName, ((ResolveInfo) resolveInfos.get(0)).activityInfo.name));
                        }
                    } catch (Exception e) {
                    }
                }
                List commonApps = LauncherModel.sCommonAppsCN;
                // The clear and refill run under the list's own lock, so readers that lock the
                // same list never see it half filled.
                synchronized (commonApps) {
                    commonApps.clear();
                    commonApps.addAll(components);
                    return;
                }
        }
    }
}
