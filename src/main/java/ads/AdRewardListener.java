package ads;

/** Told when a rewarded ad has granted its reward. */
public interface AdRewardListener {
    void onAdReward();
}
