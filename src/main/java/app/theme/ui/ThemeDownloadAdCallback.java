/*
 * Ad callback for a download listener. A reward starts the activity's download, and showing the ad
 * dismisses the listener's dialog if it is open.
 */
package app.theme.ui;

import adcallbacks.ChatFileStore;

// Download ad
public final class ThemeDownloadAdCallback extends ChatFileStore {
    public final DownloadClickListener owner;

    public ThemeDownloadAdCallback(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdReward() {
        owner.activity.startDownload();
    }

    @Override
    public void onAdShow() {
        DownloadClickListener dl = owner;
        if (dl.dialog.isShowing()) {
            dl.dialog.dismiss();
        }
    }
}
