package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.jallevia.launcher.LauncherApplication;

import unlock.UnlockManager;
import unlock.UnlockRequest;

public final class WallpaperSetClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;
    public final Application application;
    public final UnlockRequest request;
    public final Refreshable refreshable;
    public final PopupDialog popupDialog;

    public WallpaperSetClickListener(WallpaperSetActivity wallpaperSetActivity, Application application, UnlockRequest unlockRequest, Refreshable refreshable, PopupDialog popupDialog) {
        this.activity = wallpaperSetActivity;
        this.application = application;
        this.request = unlockRequest;
        this.refreshable = refreshable;
        this.popupDialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // The application must implement PrimeRateProvider and be a LauncherApplication, or these
        // casts throw.
        PrimeRateProvider primeRateProvider = (PrimeRateProvider) this.application;
        UnlockCallback callback = new UnlockCallback(1, this);
        ((LauncherApplication) primeRateProvider).getClass();
        WallpaperSetActivity wallpaperSetActivity = this.activity;
        // The unlock flow runs with this activity as host; its outcome comes back through the
        // callback.
        UnlockManager.getInstance(wallpaperSetActivity).start(this.request, wallpaperSetActivity, callback);
    }
}
