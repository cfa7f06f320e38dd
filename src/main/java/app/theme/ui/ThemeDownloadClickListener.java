/*
 * On click, loads an ad for the stored placement through the AdManager singleton, with an
 * AdRewardCallback of kind 0 that points back at this listener. A reward then sets rewarded on the
 * download activity, and showing the ad dismisses the dialog held in adCallback.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import ads.AdManager;
import ads.AdPlacement;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.jallevia.launcher.LauncherApplication;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    public final ThemeDownloadActivity downloadActivity;

    public final Application application;

    public final AdPlacement adPlacement;

    public final PopupDialog adCallback;

    public ThemeDownloadClickListener(ThemeDownloadActivity activity, Application application,
                                      AdPlacement placement, PopupDialog dialog) {
        this.downloadActivity = activity;
        this.application = application;
        this.adPlacement = placement;
        this.adCallback = dialog;
    }

    @Override
    public void onClick(View view) {
        // application must be both a PrimeRateProvider and a LauncherApplication, or these casts
        // throw ClassCastException.
        PrimeRateProvider application = (PrimeRateProvider) this.application;

        AdRewardCallback callback = new AdRewardCallback(0, this);

        ((LauncherApplication) application).getClass();

        AdManager.getInstance(this.downloadActivity).loadAd(
                this.adPlacement, this.downloadActivity, callback);
    }
}
