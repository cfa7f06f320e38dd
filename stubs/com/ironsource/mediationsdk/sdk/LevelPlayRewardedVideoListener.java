// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.sdk:mediationsdk), an ads
// service that can't be had here: the rewarded-video listener type. Ads never fill, so no reward is
// ever granted.
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayRewardedVideoListener {
}
