// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.sdk:mediationsdk), an ads
// service that can't be had here. Init records its listeners; an interstitial never fills.
package com.ironsource.mediationsdk;

import android.content.Context;

import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL }

    private static LevelPlayInterstitialListener sInterstitialListener;
    private static LevelPlayRewardedVideoListener sRewardedVideoListener;

    private IronSource() {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void init(Context context, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        // Nothing to initialise: no ad network is reached.
    }

    /** An interstitial never fills. */
    public static boolean isInterstitialReady() {
        return false;
    }

    /** A rewarded video never fills. */
    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        throw new IllegalStateException("no rewarded video is available");
    }

    public static void loadRewardedVideo() {
        // The load never fills, so isRewardedVideoAvailable() stays false.
    }

    public static void loadInterstitial() {
        // The load never fills, so isInterstitialReady() stays false.
    }
}
