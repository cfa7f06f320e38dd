package adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.da.config.AdMobBean;
import com.ironsource.mediationsdk.IronSource;

import app.tasks.SwitchTaskRunnable;

/**
 * The app's shared loader of the rewarded ads that unlock locked items (ads.AdManager shows them);
 * the ad networks are stand-ins that never fill.
 */
public class AdLoader {
    public static AdLoader sInstance;
    public static boolean sInitialized;
    public final Context context;
    /** The AdMob rewarded ad, loaded beside ironSource's. */
    public final AdMobBean admob = new AdMobBean();

    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
        admob.context = this.context;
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
        // AdMob loads on the main thread. Its unit id is the ad configuration of the app's maker,
        // which the code does not name.
        if (admob.rewardedAd == null) {
            new Handler(Looper.getMainLooper()).post(new SwitchTaskRunnable(admob, 7));
        }
    }
}
