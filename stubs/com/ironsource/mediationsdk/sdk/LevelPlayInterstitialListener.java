// Stand-in for the ironSource / LevelPlay mediation SDK (com.ironsource.sdk:mediationsdk), an ads
// service that can't be had here: the interstitial listener type. Ads never fill, so nothing calls it.
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayInterstitialListener {
}
