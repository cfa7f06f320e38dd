package adcallbacks;

/**
 * Base of the callbacks that a rewarded ad reports to (ads.AdManager.loadAd). The name is the one
 * the callers import; it has nothing to do with the chat file stores elsewhere.
 */
public abstract class ChatFileStore {

    public ChatFileStore() {
    }

    /** The user watched the ad to its end and earned the reward. */
    public abstract void onAdReward();

    /** The ad came on screen. */
    public abstract void onAdShow();
}
