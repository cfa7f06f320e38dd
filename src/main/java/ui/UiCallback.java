/*
 * Two callbacks an implementer provides: finishOnUiThread and onAdReward.
 */
package ui;

/**
 * Reward-ad callback.
 */
public interface UiCallback {
    void finishOnUiThread();

    void onAdReward();
}
