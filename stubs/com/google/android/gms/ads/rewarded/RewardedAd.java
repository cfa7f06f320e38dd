// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had
// here: a rewarded ad. No ad ever fills, so a load always fails and no ad is shown.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

public abstract class RewardedAd {
    /** The error code of an ad request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }
}
