package adloader;

import android.content.Context;

/** The app's shared loader of interstitial ads (the ad networks are stand-ins that never fill). */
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
        throw new UnsupportedOperationException("pending");
    }
}
