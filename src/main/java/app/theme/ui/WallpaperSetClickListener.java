/*
 * On a click on the wallpaper set screen, asks AdManager to load the ad for the stored placement.
 * It hands over an AdRewardCallback built from 1 and this listener, whose fields keep the
 * activity, application, refreshable and popup dialog.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.jallevia.launcher.LauncherApplication;

import ads.AdManager;
import ads.AdPlacement;

public final class WallpaperSetClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;
    public final Application application;
    public final AdPlacement request;
    public final Refreshable refreshable;
    public final PopupDialog popupDialog;

    public WallpaperSetClickListener(WallpaperSetActivity wallpaperSetActivity, Application application, AdPlacement unlockRequest, Refreshable refreshable, PopupDialog popupDialog) {
        this.activity = wallpaperSetActivity;
        this.application = application;
        this.request = unlockRequest;
        this.refreshable = refreshable;
        this.popupDialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // The application must be a LauncherApplication that implements PrimeRateProvider, or
        // these casts throw ClassCastException.
        PrimeRateProvider primeRateProvider = (PrimeRateProvider) this.application;
        AdRewardCallback callback = new AdRewardCallback(1, this);
        ((LauncherApplication) primeRateProvider).getClass();
        WallpaperSetActivity wallpaperSetActivity = this.activity;
        AdManager.getInstance(wallpaperSetActivity).loadAd(this.request, wallpaperSetActivity, callback);
    }
}
