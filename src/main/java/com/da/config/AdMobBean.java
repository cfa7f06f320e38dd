package com.da.config;

import ads.AdRewardListener;

/** The app's wrapper around one AdMob rewarded ad. */
public class AdMobBean {
    public AdRewardListener rewardListener;

    public void loadAd() {
        throw new UnsupportedOperationException("pending");
    }
}
