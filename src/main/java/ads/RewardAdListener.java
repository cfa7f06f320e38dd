package ads;

/** Callbacks of a rewarded ad shown before a locked feature opens. */
public interface RewardAdListener {
    void onAdReward();

    void onDismiss();

    void openEditor();
}
