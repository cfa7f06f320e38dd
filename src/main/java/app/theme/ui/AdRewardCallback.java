/*
 * Ad callback shared by two click listeners, where kind decides what target is: kind 0 expects a
 * ThemeDownloadClickListener and any other kind a WallpaperSetClickListener. A reward marks the
 * owning activity as rewarded. Showing the ad dismisses the listener's dialog so it doesn't stay
 * over the ad.
 */
package app.theme.ui;

import android.view.View;

import adcallbacks.ChatFileStore;
import app.task.DispatchRunnable;
import com.welrovan.theme.store.WallpaperSetActivity;

public final class AdRewardCallback extends ChatFileStore {
    /**
     * Must match the target's real type, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final View.OnClickListener target;

    public AdRewardCallback(int kind, View.OnClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdReward() {
        switch (this.kind) {
            case 0:
                ((ThemeDownloadClickListener) this.target).downloadActivity.rewarded = true;
                return;
            default: {
                WallpaperSetActivity activity = ((WallpaperSetClickListener) this.target).activity;
                activity.rewarded = true;
                // Unlike kind 0, the wallpaper path also posts work to the activity's UI thread,
                // and it does so after setting the flag, so that work sees rewarded already true.
                activity.runOnUiThread(new DispatchRunnable(this, 11));
                return;
            }
        }
    }

    @Override
    public void onAdShow() {
        switch (this.kind) {
            case 0: {
                ThemeDownloadClickListener listener = (ThemeDownloadClickListener) this.target;
                if (listener.adCallback.isShowing()) {
                    listener.adCallback.dismiss();
                }
                return;
            }
            default: {
                WallpaperSetClickListener listener = (WallpaperSetClickListener) this.target;
                if (listener.popupDialog.isShowing()) {
                    listener.popupDialog.dismiss();
                }
                return;
            }
        }
    }
}
