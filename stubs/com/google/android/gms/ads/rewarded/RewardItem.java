// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had
// here: the reward of a rewarded ad, which is never granted.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
