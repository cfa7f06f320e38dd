// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had
// here: told how the load of a rewarded ad ended (it never fills).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
