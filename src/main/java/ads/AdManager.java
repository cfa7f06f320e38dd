package ads;

import android.content.Context;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/** The app's ads wrapper: the listener of the ads SDK's interstitial and rewarded ads. */
public class AdManager implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    private static AdManager sInstance;
    /** Set once the ads SDK has been initialised in this process. */
    public static boolean initialized;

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
}
