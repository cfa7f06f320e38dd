package admanager;

/** The app's manager of the interstitial ad shown by the launcher. */
public class AdManager {
    private static AdManager sInstance;

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }
}
