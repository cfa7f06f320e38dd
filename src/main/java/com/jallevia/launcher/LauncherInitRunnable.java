/*
 * Runs one of three launcher start-up tasks chosen by taskId. 0 refreshes the apps view and
 * ignores any exception. 1 clears a set of saved counters and flags for users the app counts as
 * old, and records a version number and an install time. Any other id sets up the IronSource ad
 * SDK once per process.
 */
package com.jallevia.launcher;

import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.jallevia.launcher.util.AppUtil;

import ads.AdInitListener;
import ads.AdManager;
import prefs.PrefsHelper;

public final class LauncherInitRunnable implements Runnable {
    public final int taskId;
    public final Launcher launcher;

    public LauncherInitRunnable(Launcher launcher, int taskId) {
        this.taskId = taskId;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        Launcher launcher = this.launcher;
        switch (id) {
            case 0:
                if (launcher.mAppsCustomizeContent != null) {
                    // A throwing refresh is swallowed so the task ends quietly; the view is left
                    // as it was.
                    try {
                        launcher.mAppsCustomizeContent.refreshAppsView();
                        break;
                    } catch (Exception e) {
                    }
                }
                break;
            case 1:
                launcher.getClass();
                if (AppUtil.isOldUser(launcher)) {
                    String prefName = PrefsHelper.getPrefName(launcher);
                    PrefsHelper prefs = PrefsHelper.getInstance(launcher);
                    // Removes each key from the file named by getPrefName before one commit call.
                    prefs.remove(prefName, "pref_ga_already_track_date");
                    prefs.remove(prefName, "pref_ga_oneday_open_app_num");
                    prefs.remove(prefName, "pref_ga_oneday_open_app_num_string");
                    prefs.remove(prefName, "pref_ga_oneday_open_app_times");
                    prefs.remove(prefName, "pref_ga_oneday_install_app_times");
                    prefs.remove(prefName, "pref_ga_oneday_uninstall_app_times");
                    prefs.remove(prefName, "is_show_sidebar_guide");
                    prefs.remove(prefName, "pref_ga_oneday_open_folder_times");
                    prefs.remove(prefName, "pref_ga_first_run_day_and_hour");
                    prefs.remove(prefName, "pref_ga_is_oneday_retention_sent");
                    prefs.remove(prefName, "pref_ga_is_sevenday_retention_sent");
                    prefs.commit();
                    // Version 109 and the current time go into the default preferences; commit
                    // writes them synchronously.
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("key_primary_version", 109).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                }
                break;
            default:
                launcher.getClass();
                // Users who paid to remove ads get no ad SDK.
                if (!AppUtil.isPrimeAdRemove(launcher)) {
                    // The key comes from the literal; only when that is empty is bidding_app_key
                    // read from the damixgg_pref file.
                    String string = "YOUR_APP_KEY";
                    if (TextUtils.isEmpty("YOUR_APP_KEY")) {
                        string = launcher.getSharedPreferences("damixgg_pref", 0).getString("bidding_app_key", "");
                    }
                    AdManager adManager = AdManager.getInstance();
                    IronSource.AD_UNIT[] adUnit = {IronSource.AD_UNIT.INTERSTITIAL};
                    adManager.getClass();
                    // The static flag is set only after init has been called, so a second run
                    // finds it true and skips init; if init throws, the flag stays false.
                    if (!AdManager.initialized) {
                        // Init needs an API level above 19 and a non-empty key; otherwise the flag
                        // stays false and a later run tries again.
                        if (Build.VERSION.SDK_INT > 19 && !TextUtils.isEmpty(string)) {

                            // The AdManager instance is registered for interstitial and
                            // rewarded-video events before init starts.
                            IronSource.setLevelPlayInterstitialListener(adManager);
                            IronSource.setLevelPlayRewardedVideoListener(adManager);

                            IronSource.init(launcher, string, new AdInitListener());
                            adUnit.toString();
                            AdManager.initialized = true;
                        }
                    }
                }
        }
    }
}
