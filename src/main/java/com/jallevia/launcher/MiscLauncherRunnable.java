/*
 * Runs one of three tasks on a launcher activity chosen by an action code, and the activity is
 * cast to Launcher or LauncherSetting to match. Action 0 prepares ads: unless the user has paid to
 * remove them, it creates and loads the shared ad loader, then requests an interstitial load when
 * none is ready. Action 1 forwards to Launcher.runDelayedTask. Any other code adds the draw
 * animation to the security and privacy preference on the settings screen.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

import admanager.AdManager;
import com.ironsource.mediationsdk.IronSource;
import com.jallevia.launcher.setting.sub.AnimePreference;
import com.jallevia.launcher.util.AppUtil;

import adloader.AdLoader;

public final class MiscLauncherRunnable implements Runnable {
    public final Activity activity;
    public final int action;

    public MiscLauncherRunnable(final Activity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        switch (this.action) {
            case 0:
                Launcher launcher = (Launcher) activity;
                if (!AppUtil.isPrimeAdRemove(launcher)) {
                    AdLoader adLoader = AdLoader.sInstance;
                    // The shared loader is created only once and stored in static fields. If the
                    // constructor throws, the exception is swallowed, and getInstance below is
                    // relied on to supply a loader.
                    if (adLoader == null) {
                        try {
                            adLoader = new AdLoader(launcher);
                            AdLoader.sInstance = adLoader;
                            AdLoader.sInitialized = true;
                        } catch (Exception e) {
                        }
                    }
                    adLoader = AdLoader.getInstance(launcher);
                    adLoader.load(launcher);
                }
                // Called only for its side effect; the returned instance is not kept.
                AdManager.getInstance();
                boolean is = IronSource.isInterstitialReady();
                // A load is requested only when no interstitial is ready, so repeated runs do not
                // reload one that is already waiting.
                if (!IronSource.isInterstitialReady()) {
                    IronSource.loadInterstitial();
                    return;
                }
                return;
            case 1:
                Launcher.runDelayedTask((Launcher) activity);
                return;
            default:
                LauncherSetting setting = (LauncherSetting) activity;
                View itemView;
                // The list child index depends on the launcher flavor flags, and the first
                // matching flag wins. A list with fewer children gives null.
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    itemView = ((ViewGroup) setting.getListView()).getChildAt(8);
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    itemView = ((ViewGroup) setting.getListView()).getChildAt(7);
                } else {
                    itemView = ((ViewGroup) setting.getListView()).getChildAt(9);
                }
                Preference securityPref = setting.pref_common_security_and_privacy;
                // The animation is added only when the preference is an AnimePreference. A
                // preference of any other type is left as it is.
                if (securityPref instanceof AnimePreference) {
                    ((AnimePreference) securityPref).addAnimeOnDraw();
                    return;
                }
                return;
        }
    }

}
