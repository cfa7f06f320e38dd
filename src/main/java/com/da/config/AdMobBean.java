package com.da.config;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.AdRewardListener;

/** The app's wrapper around one AdMob rewarded ad. */
public class AdMobBean {
    public AdRewardListener rewardListener;
    public Context context;
    public String adUnitId;
    /** The loaded ad, or null while none is loaded. */
    public RewardedAd rewardedAd;

    public void loadAd() {
        RewardedAd.load(context, adUnitId, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No ad to show: the reward listener is not told.
                rewardedAd = null;
            }
        });
    }
}
