package adloader;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

/**
 * The app's shared loader of the rewarded ads that unlock locked items (ads.AdManager shows them);
 * the ad networks are stand-ins that never fill.
 */
public class AdLoader {
    public static AdLoader sInstance;
    public static boolean sInitialized;
    public final Context context;

    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdLoader(context);
            sInitialized = true;
        }
        return sInstance;
    }

    public void load(Context context) {
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.loadRewardedVideo();
        }
    }
}
