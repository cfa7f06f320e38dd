// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had
// here. No ad ever fills, so this listener is never told of a reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
