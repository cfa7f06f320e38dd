package ads;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import adcallbacks.ChatFileStore;

/** The app's ads wrapper: the listener of the ads SDK's interstitial and rewarded ads. */
public class AdManager implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    private static AdManager sInstance;
    /** Set once the ads SDK has been initialised in this process. */
    public static boolean initialized;

    private ChatFileStore mRewardCallback;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    public static AdManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Shows a rewarded ad of a placement when one is loaded; the callback hears when it shows
     * and when its reward is earned.
     */
    public void loadAd(AdPlacement placement, Activity activity, ChatFileStore callback) {
        if (IronSource.isRewardedVideoAvailable()) {
            mRewardCallback = callback;
            IronSource.showRewardedVideo(placement.name);
        }
    }
}
