/*
 * Loads the stored recent-apps JSON through RecentAppsStore.loadJson and turns each entry of its
 * "recents" array into a RecentApp. It then replaces the contents of the shared
 * RecentAppsStore.recentApps list with those apps whose package has no launch intent. The kind
 * field is never tested, so every instance runs the same path. A missing, empty or unparsable
 * string, or a root with no "recents" array, yields no apps and leaves the shared list as it was;
 * only a non-empty parse clears and refills it.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import util.CollectionUtils;

import recents.RecentApp;
import recents.RecentAppsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the recent-apps list from stored JSON.
 */
public final class RecentAppsLoader implements Runnable {
    public final int kind;
    public final Context context;

    public RecentAppsLoader(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                Context context = this.context;
                JSONObject parsed = null;

                String json;
                json = RecentAppsStore.loadJson(context);

                JSONObject root;
                try {
                    // A null or empty string is never parsed, so root stays null and nothing
                    // further happens.
                    if (!TextUtils.isEmpty(json)) {
                        parsed = new JSONObject(json);
                    }

                    root = parsed;
                } catch (JSONException e) {
                    root = parsed;
                    e.printStackTrace();
                }

                ArrayList apps = new ArrayList<>();
                if (root != null) {
                    parse:
                    {
                        // One try covers the whole loop, so an exception midway keeps the apps
                        // collected before it.
                        try {
                            JSONArray recents = root.optJSONArray("recents");
                            if (recents == null) {
                                break parse;
                            }

                            for (int i = 0; i < recents.length(); ++i) {
                                JSONObject item = recents.optJSONObject(i);
                                if (item != null) {
                                    String appName = item.optString("appname");
                                    String packageName = item.optString("pkgname");
                                    String description = item.optString("app_description");
                                    String icon = item.optString("icon");
                                    String bigResource = item.optString("big_resource");
                                    String trackLink = item.optString("tracklink");
                                    item.optInt("ad_interval_min");
                                    // Entries without a package name are dropped, while other
                                    // missing fields become empty strings through optString.
                                    if (!TextUtils.isEmpty(packageName)) {
                                        apps.add(new RecentApp(appName, icon, packageName, trackLink, description, bigResource));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Example: three parsed apps of which two are installed leave a one-item shared
                // list; if all three are installed, the list ends up empty.
                if (CollectionUtils.isNotEmpty(apps)) {
                    ArrayList lock = RecentAppsStore.recentApps;
                    // Clearing and refilling happen while holding the list's own lock, so code
                    // synchronizing on the same list never sees it cleared but not yet refilled.
                    synchronized (lock) {
                        RecentAppsStore.recentApps.clear();
                        if (CollectionUtils.isNotEmpty(apps)) {
                            Iterator<RecentApp> iterator = apps.iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }

                                RecentApp app = iterator.next();

                                // If the package lookup throws, the app is skipped silently rather
                                // than kept.
                                try {
                                    // Only apps that are not installed yet are kept.
                                    if (context.getPackageManager().getLaunchIntentForPackage(app.packageName) != null) {
                                        continue;
                                    }

                                    RecentAppsStore.recentApps.add(app);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

                return;
        }
    }
}
